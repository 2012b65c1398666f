/*
 * Runs WebServiceUtils against a fresh WebServiceStub for each test. connect starts the stub on a
 * free loopback port seeded with admin/secret, points the static ip and port at it and logs a
 * client in. stop shuts the stub down, so no rows or sessions carry over between tests. Tests add,
 * show, view, update and delete rows and compare the returned entity fields, and they check that
 * errors from the service arrive as exception messages with its exact text.
 */
package jalvavex.utilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jalvavex.databaseentities.Area;
import jalvavex.databaseentities.PlantDescription;
import jalvavex.databaseentities.PlantSurvey;
import jalvavex.databaseentities.Repair;
import jalvavex.databaseentities.Site;
import jalvavex.databaseentities.User;
import jalvavex.stubs.WebServiceStub;

import java.io.UncheckedIOException;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class WebServiceUtilsTest {

    private WebServiceStub service;
    private WebServiceUtils client;

    /**
     * ip and port are static fields of WebServiceUtils, so they are set before the client is
     * built; resetting port here undoes the port 1 that one test leaves behind.
     */
    @BeforeEach
    public void connect() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through service.port().
        service = new WebServiceStub(0, "admin", "secret");
        WebServiceUtils.ip = "127.0.0.1";
        WebServiceUtils.port = String.valueOf(service.port());
        client = new WebServiceUtils();
        client.connect("admin", "secret");
    }

    @AfterEach
    public void stop() throws Exception {
        service.stop();
    }

    @Test
    public void connectsAndReportsAWrongPasswordOrNoService() throws Exception {
        List<User> users = client.viewUsers();
        assertEquals("admin", users.get(0).username);
        // The password is stored hashed, so the returned value must differ from the plain text.
        assertNotEquals("secret", users.get(0).hashedPassword);

        // A wrong password raises an Exception carrying the service's login error text.
        Exception ex = assertThrows(Exception.class, () -> new WebServiceUtils().connect("admin", "wrong"));
        assertEquals("Wrong username or password", ex.getMessage());

        // With no service on port 1 the connection fails, and the UncheckedIOException from
        // PostHelper has a message that starts with the URL built from ip, port and /index.php.
        WebServiceUtils.port = "1";
        ex = assertThrows(UncheckedIOException.class, () -> new WebServiceUtils().connect("admin", "secret"));
        assertTrue(ex.getMessage().startsWith("POST to http://127.0.0.1:1/index.php failed"));
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        // logOut returns the service's text instead of throwing. Once the key is dropped, add,
        // view and show calls fail with Unknown session key, and a second logOut returns that
        // text.
        assertEquals("Logged out", client.logOut());

        Exception ex = assertThrows(Exception.class, () -> client.addSite("Gauteng"));
        assertEquals("Unknown session key", ex.getMessage());
        ex = assertThrows(Exception.class, () -> client.viewSites());
        assertEquals("Unknown session key", ex.getMessage());
        ex = assertThrows(Exception.class, () -> client.showUsers(1));
        assertEquals("Unknown session key", ex.getMessage());
        assertEquals("Unknown session key", client.logOut());
    }

    @Test
    public void addsTheRowsOfARepairAndViewsThemJoined() throws Exception {
        // Rows are added parents first, and the later calls refer to each first row as id 1, so
        // reordering these adds would make the references point at missing rows.
        assertTrue(client.addSite("Gauteng"));
        assertTrue(client.addArea(1, 1777));
        assertTrue(client.addUnit(1, 12, "Johannesburg"));
        assertTrue(client.addDrawing(1, "THGWD"));
        assertTrue(client.addStream(1, "rdg"));
        // The Java literal is the text 39\" with a backslash and a quote, which checks that both
        // survive the JSON and encryption round trip intact.
        assertTrue(client.addEquipmentSize("39\\\""));
        assertTrue(client.addEquipmentLocation("wfae"));
        assertTrue(client.addSpecificLocation("seg"));
        assertTrue(client.addSystemLocation("Pretoria"));
        assertTrue(client.addPlantDescription(1, 1, 1, 1, 1, 1, 1, 1, 1));
        assertTrue(client.addEquipmentDescription("valve"));
        assertTrue(client.addEquipmentType("gate"));
        assertTrue(client.addEquipmentClass("A"));
        assertTrue(client.addProduct("Methane", 3.67f));
        assertTrue(client.addMeasurementPosition("top"));
        // A byte of 255 checks that binary image data comes back as the same Base64 text, which is
        // compared further down.
        String image = new String(Base64Utils.encode(new byte[] {1, 2, 3, (byte) 255}));
        assertTrue(client.addPlantSurvey(1, "sdf", "saf", 1, 1, 1, 1, "27.0389, -26.4753", 1, 1, 45.098f, Units.PPM, image, "21/01/2014 07:00:09"));
        assertTrue(client.addCameraOperator("Jane", "Doe"));
        assertTrue(client.addCameraSerial("CAM1"));
        assertTrue(client.addSurveyOperator("John", "Roe"));
        assertTrue(client.addSurveySerial("SUR1"));
        assertTrue(client.addRepair(1, 1, 1, 1, 1, 1, 4.5f, Units.PPM, "22/01/2014 08:00:00"));

        PlantDescription pd = client.viewPlantDescriptions().get(0);
        // The view replaces the description's ids with fields of the rows they point at, so one
        // string checks all of these joins at once.
        assertEquals("Gauteng 1777 Johannesburg 12 THGWD 39\\\" wfae seg rdg Pretoria", pd.siteName + " " + pd.areaNumber + " " + pd.unitName + " " + pd.unitNumber + " " + pd.drawingNumber + " " + pd.equipmentSize + " " + pd.equipmentLocation + " " + pd.name + " " + pd.streamNumber + " " + pd.location);
        PlantSurvey ps = client.viewPlantSurveys().get(0);
        assertEquals("1 sdf saf valve gate 39\\\" A Methane top 45.098 PPM " + image + " 21/01/2014 07:00:09", ps.plantDescriptionId + " " + ps.operatorId + " " + ps.equipmentId + " " + ps.equipmentDescription + " " + ps.equipmentType + " " + ps.equipmentSize + " " + ps.equipmentClass + " " + ps.productName + " " + ps.position + " " + ps.measurementResult + " " + ps.measurementUnit + " " + ps.image + " " + ps.measurementDateTime);
        List<Repair> repairs = client.viewRepairs();
        assertEquals(1, repairs.size());
        Repair r = repairs.get(0);
        assertEquals("1 Jane Doe CAM1 John Roe SUR1 top 4.5 PPM 22/01/2014 08:00:00", r.surveyId + " " + r.cameraOpFirstName + " " + r.cameraOpSurname + " " + r.cameraOpSerialNumber + " " + r.surveyOpFirstName + " " + r.surveyOpSurname + " " + r.surveyOpSerialNumber + " " + r.position + " " + r.measurementResult + " " + r.measurementUnit + " " + r.measurementDateTime);
        // dateCreated is filled in by the service, so only its dd/MM/yyyy HH:mm:ss shape is
        // checked.
        assertTrue(r.dateCreated.matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void refusesAnAddNamingAMissingRowOrAnUnknownTable() throws Exception {
        // The area names site 99, which does not exist, so the add is refused and no area is
        // stored.
        assertThrows(Exception.class, () -> client.addArea(99, 1777));
        assertTrue(client.viewAreas().isEmpty());
        // A table name outside the schema is refused, and the message includes that name.
        Exception ex = assertThrows(Exception.class, () -> client.delete("Nowhere", 1));
        assertEquals("Unknown table Nowhere", ex.getMessage());
    }

    @Test
    public void showsARowByIdAndNothingForAMissingId() throws Exception {
        client.addSite("Gauteng");
        client.addSite("Limpopo");

        // show returns a list: one row for an existing id, and an empty list for a missing one.
        List<Site> sites = client.showSites(2);
        assertEquals(1, sites.size());
        assertEquals("2 Limpopo", sites.get(0).id + " " + sites.get(0).siteName);
        assertTrue(client.showSites(99).isEmpty());
    }

    @Test
    public void updatesARowThenShowsTheChange() throws Exception {
        client.addSite("Gauteng");
        client.addSite("Limpopo");
        client.addArea(1, 1777);

        // The arguments are the area id, the new site id and the new area number, as the show
        // check confirms with the site name Limpopo and the number 777.
        assertTrue(client.updateArea(1, 2, 777));
        Area area = client.showAreas(1).get(0);
        assertEquals("Limpopo 777", area.siteName + " " + area.areaNumber);
        Exception ex = assertThrows(Exception.class, () -> client.updateArea(99, 2, 777));
        assertEquals("No Area has id 99", ex.getMessage());
    }

    @Test
    public void updatesAUsersPasswordSoTheNewOneLogsIn() throws Exception {
        // Changing the password replaces the stored hash, so the old password no longer logs in
        // while the new one does.
        assertTrue(client.updateUser(1, "admin", "changed", Users.KNPC));

        assertEquals("KNPC", client.showUsers(1).get(0).type);
        assertThrows(Exception.class, () -> new WebServiceUtils().connect("admin", "secret"));
        new WebServiceUtils().connect("admin", "changed");
    }

    @Test
    public void deletesARowButNotOneThatAnotherStillPointsAt() throws Exception {
        client.addSite("Gauteng");
        client.addArea(1, 1777);

        // A site that an area still points at cannot be deleted. Deleting the area first frees it,
        // and a repeated delete reports the missing id.
        assertThrows(Exception.class, () -> client.delete(Constants.SITE_TABLE, 1));
        assertTrue(client.delete(Constants.AREA_TABLE, 1));
        assertTrue(client.delete(Constants.SITE_TABLE, 1));
        assertTrue(client.viewSites().isEmpty());
        Exception ex = assertThrows(Exception.class, () -> client.delete(Constants.SITE_TABLE, 1));
        assertEquals("No Site has id 1", ex.getMessage());
    }
}
