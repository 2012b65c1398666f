/*
 * Connects to a remote web service through a WebServiceUtils client, logs in, prints the outcome
 * and then logs out. The service host and port live in static fields of WebServiceUtils, so main
 * sets them first; every client in the JVM then uses that shared address. Calls must follow the
 * order set address, create client, connect, operate, log out. The private helpers take a client
 * from their caller. They run the service's add, delete, view, show and update operations for each
 * entity type, and they print the returned booleans or rows to standard output.
 */
package jalvavex;

import jalvavex.databaseentities.Area;
import jalvavex.databaseentities.CameraOperator;
import jalvavex.databaseentities.Comment;
import jalvavex.databaseentities.Drawing;
import jalvavex.databaseentities.EnserveOperatorDetails;
import jalvavex.databaseentities.EquipmentClass;
import jalvavex.databaseentities.EquipmentDescription;
import jalvavex.databaseentities.EquipmentLocation;
import jalvavex.databaseentities.EquipmentSize;
import jalvavex.databaseentities.EquipmentType;
import jalvavex.databaseentities.KNPCOperatorDetails;
import jalvavex.databaseentities.MeasurementPosition;
import jalvavex.databaseentities.PlantDescription;
import jalvavex.databaseentities.PlantSurvey;
import jalvavex.databaseentities.Product;
import jalvavex.databaseentities.Repair;
import jalvavex.databaseentities.SearchItem;
import jalvavex.databaseentities.Site;
import jalvavex.databaseentities.SpecificLocation;
import jalvavex.databaseentities.Stream;
import jalvavex.databaseentities.SurveyOperator;
import jalvavex.databaseentities.SurveySerial;
import jalvavex.databaseentities.SystemLocation;
import jalvavex.databaseentities.Unit;
import jalvavex.databaseentities.User;
import jalvavex.utilities.Base64Utils;
import jalvavex.utilities.Units;
import jalvavex.utilities.Users;
import jalvavex.utilities.WebServiceUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class JalvaVex {

    /**
     * Both the login attempt and the final logout have their own try/catch. Because of that, main
     * never throws for service failures: every error is only printed as its message, and the
     * program ends normally.
     */
    public static void main(String[] args) {
        // The address is a static field, so it must be set before the client is created and used.
        // Every instance in this JVM shares it.
        // The system properties ip, port, username and password point the program at a service.
        WebServiceUtils.ip = System.getProperty("ip", "10.203.1.61");
        // Passing the current field value as the fallback means that when no "port" property is
        // given, the port is left as whatever WebServiceUtils itself initialised it to.
        WebServiceUtils.port = System.getProperty("port", WebServiceUtils.port);

        // The client is built only after ip and port are assigned, so it sees the address chosen
        // above rather than the class defaults.
        WebServiceUtils webServiceUtils = new WebServiceUtils();

        try {
            // Credentials come from the username and password system properties. Any exception
            // thrown by connect skips the success message and goes to the catch block.
            webServiceUtils.connect(System.getProperty("username", "USERNAME_PLACEHOLDER"), System.getProperty("password", "PASSWORD_PLACEHOLDER"));
            // This is reached only when connect returned without throwing.
            System.out.println("Login Success!");
        } catch (Exception ex) {
            // Only the message is printed, not the stack trace. If the exception carries no
            // message, getMessage returns null and println writes the text "null".
            System.out.println(ex.getMessage());
            // Starting from an empty string means println writes a blank line when logOut throws
            // before assigning a value.
            String result = "";
            try {
                if (webServiceUtils != null) {
                    // After a failed login the client still tries to log out, so any partial
                    // session state on the service side gets a logout request.
                    result = webServiceUtils.logOut();
                }
            } catch (Exception ex1) {
                System.out.println(ex1.getMessage());
            }
            System.out.println(result);
        }
        // This block runs on both paths: after a successful login, and after the catch block above
        // has finished. When the login failed, logOut is therefore requested a second time here.
        String result = "";
        try {
            if (webServiceUtils != null) {
                result = webServiceUtils.logOut();
            }
        } catch (Exception ex1) {
            System.out.println(ex1.getMessage());
        }
        // Prints whatever text logOut returned, or an empty line if logOut threw.
        System.out.println(result);
    }

    /**
     * Each add call returns a boolean that is printed on its own line, in the order the calls are
     * made. There is no catch here, so the first call that throws ends the method and the rest are
     * never sent. Simple lookup entries come first, then the entries that take several int
     * arguments, then the survey with an attached image.
     */
    private static void testAdds(WebServiceUtils webServiceUtils) throws Exception {
        boolean added = webServiceUtils.addArea(1, 1777);
        System.out.println(added);
        added = webServiceUtils.addCameraOperator("Jane", "Doe");
        System.out.println(added);
        added = webServiceUtils.addCameraSerial("THGWD");
        System.out.println(added);
        added = webServiceUtils.addComment("CA", "bsvfc");
        System.out.println(added);
        added = webServiceUtils.addDrawing(3, "THGWD");
        System.out.println(added);
        added = webServiceUtils.addEnserveOperator("Jane", "Doe");
        System.out.println(added);
        added = webServiceUtils.addEquipmentClass("wfae");
        System.out.println(added);
        added = webServiceUtils.addEquipmentDescription("wfae");
        System.out.println(added);
        added = webServiceUtils.addEquipmentLocation("wfae");
        System.out.println(added);
        added = webServiceUtils.addEquipmentType("wfae");
        System.out.println(added);
        // In Java source the literal "39\\\"" holds four characters: 3, 9, a backslash and a
        // double quote. So the service receives the backslash and quote as part of the text.
        added = webServiceUtils.addEquipmentSize("39\\\"");
        System.out.println(added);
        added = webServiceUtils.addKNPCOperator("Jane", "Doe");
        System.out.println(added);
        added = webServiceUtils.addMeasurementPosition("Jane");
        System.out.println(added);
        added = webServiceUtils.addProduct("Jane", 3.67f);
        System.out.println(added);
        added = webServiceUtils.addSearchItem("Jane");
        System.out.println(added);
        added = webServiceUtils.addSite("Gauteng");
        System.out.println(added);
        added = webServiceUtils.addSpecificLocation("seg");
        System.out.println(added);
        added = webServiceUtils.addStream(4, "rdg");
        System.out.println(added);
        added = webServiceUtils.addSurveyOperator("J", "D");
        System.out.println(added);
        added = webServiceUtils.addSurveySerial("asfe");
        System.out.println(added);
        added = webServiceUtils.addSystemLocation("Johannesburg");
        System.out.println(added);
        added = webServiceUtils.addUnit(8, 12, "Johannesburg");
        System.out.println(added);
        // Users.ENSERVE is passed as the final argument. testUpdates passes the same constant to
        // updateUser.
        added = webServiceUtils.addUser("jd", "123", Users.ENSERVE);
        System.out.println(added);
        added = webServiceUtils.addPlantDescription(1, 5, 1, 1, 1, 1, 1, 1, 1);
        System.out.println(added);
        // The repair carries a float, the Units.PPM constant and a date-time string laid out as
        // dd/MM/yyyy HH:mm:ss.
        added = webServiceUtils.addRepair(1, 1, 1, 1, 1, 1, 4.5f, Units.PPM, "21/01/2014 07:00:09");
        System.out.println(added);
        // If the file does not exist, File.length returns 0, so a zero-length array is made first.
        // The FileInputStream constructor then throws FileNotFoundException and the method exits
        // before addPlantSurvey is called.
        File file = new File("C:/test.jpg");
        // The long file length is narrowed to int to size the buffer. The whole image is held in
        // memory at once.
        byte[] imageData = new byte[(int) file.length()];
        // Try-with-resources closes the stream whether or not read throws.
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            imageInFile.read(imageData);
        }
        // The raw bytes are Base64-encoded and turned into a String. This lets the image travel as
        // an ordinary text argument of addPlantSurvey.
        String base = new String(Base64Utils.encode(imageData));
        // The encoded image and the date-time string are the last two arguments. The
        // comma-separated pair of numbers is passed as one string, not as two numbers.
        added = webServiceUtils.addPlantSurvey(1, "sdf", "saf", 1, 1, 1, 1, "27.0389, -26.4753", 1, 1, 45.098f, Units.PPM, base, "21/01/2014 07:00:09");
        System.out.println(added);
    }

    /**
     * Returns the boolean from delete unchanged. The table is named by a string, so one helper
     * serves every entity type.
     */
    private static boolean testDelete(WebServiceUtils webServiceUtils, String tableName, int id) throws Exception {
        boolean deleted = webServiceUtils.delete(tableName, id);
        return deleted;
    }

    /**
     * Each view call returns a list of entity objects whose public fields are printed one
     * space-separated line per row. An empty list prints nothing for that type. The calls run in a
     * fixed order, and an exception from any of them stops the remaining ones.
     */
    private static void testViews(WebServiceUtils webServiceUtils) throws Exception {
        List<Area> areas = webServiceUtils.viewAreas();
        for (Area area : areas) {
            // String concatenation turns numeric fields into text and writes any null field as
            // "null", so a missing value still keeps its place in the line.
            System.out.println(area.id + " " + area.siteName + " " + area.areaNumber + " " + area.dateCreated + " " + area.dateModified);
        }
        List<CameraOperator> cos = webServiceUtils.viewCameraOperators();
        for (CameraOperator co : cos) {
            System.out.println(co.id + " " + co.firstName + " " + co.surname + " " + co.dateCreated + " " + co.dateModified);
        }
        List<Comment> coms = webServiceUtils.viewComments();
        for (Comment c : coms) {
            System.out.println(c.id + " " + c.comment + " " + c.commentCode + " " + c.dateCreated + " " + c.dateModified);
        }
        List<Drawing> ds = webServiceUtils.viewDrawings();
        for (Drawing d : ds) {
            System.out.println(d.id + " " + d.areaNumber + " " + d.drawingNumber + " " + d.dateCreated + " " + d.dateModified);
        }
        List<EquipmentDescription> eqds = webServiceUtils.viewEquipmentDescriptions();
        for (EquipmentDescription ed : eqds) {
            System.out.println(ed.id + " " + ed.equipmentDescription + " " + ed.dateCreated + " " + ed.dateModified);
        }
        List<EquipmentClass> ecs = webServiceUtils.viewEquipmentClasses();
        for (EquipmentClass ec : ecs) {
            System.out.println(ec.id + " " + ec.equipmentClass + " " + ec.dateCreated + " " + ec.dateModified);
        }
        List<EnserveOperatorDetails> eods = webServiceUtils.viewEnserveOperatorDetails();
        for (EnserveOperatorDetails eod : eods) {
            System.out.println(eod.id + " " + eod.firstName + " " + eod.surname + " " + eod.dateCreated + " " + eod.dateModified);
        }
        List<EquipmentType> ets = webServiceUtils.viewEquipmentTypes();
        for (EquipmentType et : ets) {
            System.out.println(et.id + " " + et.equipmentType + " " + et.dateCreated + " " + et.dateModified);
        }
        List<EquipmentSize> eqs = webServiceUtils.viewEquipmentSizes();
        for (EquipmentSize es : eqs) {
            System.out.println(es.id + " " + es.equipmentSize + " " + es.dateCreated + " " + es.dateModified);
        }
        List<EquipmentLocation> els = webServiceUtils.viewEquipmentLocations();
        for (EquipmentLocation el : els) {
            System.out.println(el.id + " " + el.equipmentLocation + " " + el.dateCreated + " " + el.dateModified);
        }
        List<MeasurementPosition> mps = webServiceUtils.viewMeasurementPositions();
        for (MeasurementPosition mp : mps) {
            System.out.println(mp.id + " " + mp.position + " " + mp.dateCreated + " " + mp.dateModified);
        }
        List<KNPCOperatorDetails> kods = webServiceUtils.viewKNPCOperatorDetails();
        for (KNPCOperatorDetails kod : kods) {
            System.out.println(kod.id + " " + kod.firstName + " " + kod.surname + " " + kod.dateCreated + " " + kod.dateModified);
        }
        List<PlantDescription> pds = webServiceUtils.viewPlantDescriptions();
        for (PlantDescription pd : pds) {
            // A plant description row is printed as thirteen fields. The joined names (site, area,
            // drawing, stream, unit and so on) appear directly on the row object rather than as
            // separate lookups.
            System.out.println(pd.id + " " + pd.siteName + " " + pd.areaNumber + " " + pd.drawingNumber + " " + pd.equipmentLocation + " " + pd.equipmentSize + " " + pd.location + " " + pd.streamNumber + " " + pd.name + " " + pd.unitName + " " + pd.unitNumber + " " + pd.dateCreated + " " + pd.dateModified);
        }
        List<PlantSurvey> pss = webServiceUtils.viewPlantSurveys();
        for (PlantSurvey ps : pss) {
            // Sixteen fields are printed for each survey, from id through dateModified. The image
            // sent with addPlantSurvey is not among the printed fields.
            System.out.println(ps.id + " " + ps.operatorId + " " + ps.equipmentId + " " + ps.plantDescriptionId + " " + ps.equipmentClass + " " + ps.equipmentDescription + " " + ps.equipmentSize + " " + ps.equipmentType + " " + ps.location + " " + ps.position + " " + ps.productName + " " + ps.measurementResult + " " + ps.measurementUnit + " " + ps.measurementDateTime + " " + ps.dateCreated + " " + ps.dateModified);
        }
        List<Product> ps = webServiceUtils.viewProducts();
        for (Product p : ps) {
            // Products print their correctionFactor here. The matching line in testShows leaves it
            // out.
            System.out.println(p.id + " " + p.productName + " " + p.correctionFactor + " " + p.dateCreated + " " + p.dateModified);
        }
        List<Repair> rs = webServiceUtils.viewRepairs();
        for (Repair r : rs) {
            // Repair rows carry the names and serial numbers of both camera and survey operators,
            // plus the measurement result.
            System.out.println(r.id + " " + r.surveyId + " " + r.cameraOpFirstName + " " + r.cameraOpSurname + " " + r.cameraOpSerialNumber + " " + r.surveyOpFirstName + " " + r.surveyOpSurname + " " + r.surveyOpSerialNumber + " " + r.position + " " + r.measurementResult + " " + r.dateCreated + " " + r.dateModified);
        }
        List<SpecificLocation> sls = webServiceUtils.viewSpecificLocations();
        for (SpecificLocation sl : sls) {
            System.out.println(sl.id + " " + sl.name + " " + sl.dateCreated + " " + sl.dateModified);
        }
        List<Site> ss = webServiceUtils.viewSites();
        for (Site s : ss) {
            System.out.println(s.id + " " + s.siteName + " " + s.dateCreated + " " + s.dateModified);
        }
        List<SearchItem> sis = webServiceUtils.viewSearchItems();
        for (SearchItem si : sis) {
            System.out.println(si.id + " " + si.searchItem + " " + si.dateCreated + " " + si.dateModified);
        }
        List<SurveySerial> sss = webServiceUtils.viewSurveySerials();
        for (SurveySerial srs : sss) {
            System.out.println(srs.id + " " + srs.serialNumber + " " + srs.dateCreated + " " + srs.dateModified);
        }
        List<Stream> strs = webServiceUtils.viewStreams();
        for (Stream st : strs) {
            System.out.println(st.id + " " + st.drawingNumber + " " + st.streamNumber + " " + st.dateCreated + " " + st.dateModified);
        }
        List<User> uss = webServiceUtils.viewUsers();
        for (User u : uss) {
            // User rows are printed with their salt and hashedPassword fields as returned by the
            // service.
            System.out.println(u.id + " " + u.username + " " + u.salt + " " + u.hashedPassword + " " + u.type + " " + u.dateCreated + " " + u.dateModified);
        }
        List<Unit> uns = webServiceUtils.viewUnits();
        for (Unit un : uns) {
            System.out.println(un.id + " " + un.areaNumber + " " + un.unitName + " " + un.unitNumber + " " + un.dateCreated + " " + un.dateModified);
        }
        List<SurveyOperator> sos = webServiceUtils.viewSurveyOperators();
        for (SurveyOperator so : sos) {
            System.out.println(so.id + " " + so.firstName + " " + so.surname + " " + so.dateCreated + " " + so.dateModified);
        }
        List<SystemLocation> slss = webServiceUtils.viewSystemLocations();
        for (SystemLocation sysl : slss) {
            System.out.println(sysl.id + " " + sysl.location + " " + sysl.dateCreated + " " + sysl.dateModified);
        }
    }

    /**
     * Covers the same entity types in the same order as testViews, but calls the show variants
     * with the int argument 1. Like view, each show call returns a list, so the same print loops
     * work even when zero or several rows come back.
     */
    private static void testShows(WebServiceUtils webServiceUtils) throws Exception {
        List<Area> areas = webServiceUtils.showAreas(1);
        for (Area area : areas) {
            System.out.println(area.id + " " + area.siteName + " " + area.areaNumber + " " + area.dateCreated + " " + area.dateModified);
        }
        List<CameraOperator> cos = webServiceUtils.showCameraOperators(1);
        for (CameraOperator co : cos) {
            System.out.println(co.id + " " + co.firstName + " " + co.surname + " " + co.dateCreated + " " + co.dateModified);
        }
        List<Comment> coms = webServiceUtils.showComments(1);
        for (Comment c : coms) {
            System.out.println(c.id + " " + c.comment + " " + c.commentCode + " " + c.dateCreated + " " + c.dateModified);
        }
        List<Drawing> ds = webServiceUtils.showDrawings(1);
        for (Drawing d : ds) {
            System.out.println(d.id + " " + d.areaNumber + " " + d.drawingNumber + " " + d.dateCreated + " " + d.dateModified);
        }
        List<EquipmentDescription> eqds = webServiceUtils.showEquipmentDescriptions(1);
        for (EquipmentDescription ed : eqds) {
            System.out.println(ed.id + " " + ed.equipmentDescription + " " + ed.dateCreated + " " + ed.dateModified);
        }
        List<EquipmentClass> ecs = webServiceUtils.showEquipmentClasses(1);
        for (EquipmentClass ec : ecs) {
            System.out.println(ec.id + " " + ec.equipmentClass + " " + ec.dateCreated + " " + ec.dateModified);
        }
        List<EnserveOperatorDetails> eods = webServiceUtils.showEnserveOperatorDetails(1);
        for (EnserveOperatorDetails eod : eods) {
            System.out.println(eod.id + " " + eod.firstName + " " + eod.surname + " " + eod.dateCreated + " " + eod.dateModified);
        }
        List<EquipmentType> ets = webServiceUtils.showEquipmentTypes(1);
        for (EquipmentType et : ets) {
            System.out.println(et.id + " " + et.equipmentType + " " + et.dateCreated + " " + et.dateModified);
        }
        List<EquipmentSize> eqs = webServiceUtils.showEquipmentSizes(1);
        for (EquipmentSize es : eqs) {
            System.out.println(es.id + " " + es.equipmentSize + " " + es.dateCreated + " " + es.dateModified);
        }
        List<EquipmentLocation> els = webServiceUtils.showEquipmentLocations(1);
        for (EquipmentLocation el : els) {
            System.out.println(el.id + " " + el.equipmentLocation + " " + el.dateCreated + " " + el.dateModified);
        }
        List<MeasurementPosition> mps = webServiceUtils.showMeasurementPositions(1);
        for (MeasurementPosition mp : mps) {
            System.out.println(mp.id + " " + mp.position + " " + mp.dateCreated + " " + mp.dateModified);
        }
        List<KNPCOperatorDetails> kods = webServiceUtils.showKNPCOperatorDetails(1);
        for (KNPCOperatorDetails kod : kods) {
            System.out.println(kod.id + " " + kod.firstName + " " + kod.surname + " " + kod.dateCreated + " " + kod.dateModified);
        }
        List<PlantDescription> pds = webServiceUtils.showPlantDescriptions(1);
        for (PlantDescription pd : pds) {
            System.out.println(pd.id + " " + pd.siteName + " " + pd.areaNumber + " " + pd.drawingNumber + " " + pd.equipmentLocation + " " + pd.equipmentSize + " " + pd.location + " " + pd.streamNumber + " " + pd.name + " " + pd.unitName + " " + pd.unitNumber + " " + pd.dateCreated + " " + pd.dateModified);
        }
        List<PlantSurvey> pss = webServiceUtils.showPlantSurveys(1);
        for (PlantSurvey ps : pss) {
            System.out.println(ps.id + " " + ps.operatorId + " " + ps.equipmentId + " " + ps.plantDescriptionId + " " + ps.equipmentClass + " " + ps.equipmentDescription + " " + ps.equipmentSize + " " + ps.equipmentType + " " + ps.location + " " + ps.position + " " + ps.productName + " " + ps.measurementResult + " " + ps.measurementUnit + " " + ps.measurementDateTime + " " + ps.dateCreated + " " + ps.dateModified);
        }
        List<Product> ps = webServiceUtils.showProducts(1);
        for (Product p : ps) {
            // Unlike the testViews product line, this one prints no correctionFactor.
            System.out.println(p.id + " " + p.productName + " " + p.dateCreated + " " + p.dateModified);
        }
        List<Repair> rs = webServiceUtils.showRepairs(1);
        for (Repair r : rs) {
            // Unlike the testViews repair line, measurementResult is not printed here.
            System.out.println(r.id + " " + r.surveyId + " " + r.cameraOpFirstName + " " + r.cameraOpSurname + " " + r.cameraOpSerialNumber + " " + r.surveyOpFirstName + " " + r.surveyOpSurname + " " + r.surveyOpSerialNumber + " " + r.position + " " + r.dateCreated + " " + r.dateModified);
        }
        List<SpecificLocation> sls = webServiceUtils.showSpecificLocations(1);
        for (SpecificLocation sl : sls) {
            System.out.println(sl.id + " " + sl.name + " " + sl.dateCreated + " " + sl.dateModified);
        }
        List<Site> ss = webServiceUtils.showSites(1);
        for (Site s : ss) {
            System.out.println(s.id + " " + s.siteName + " " + s.dateCreated + " " + s.dateModified);
        }
        List<SearchItem> sis = webServiceUtils.showSearchItems(1);
        for (SearchItem si : sis) {
            System.out.println(si.id + " " + si.searchItem + " " + si.dateCreated + " " + si.dateModified);
        }
        List<SurveySerial> sss = webServiceUtils.showSurveySerials(1);
        for (SurveySerial srs : sss) {
            System.out.println(srs.id + " " + srs.serialNumber + " " + srs.dateCreated + " " + srs.dateModified);
        }
        List<Stream> strs = webServiceUtils.showStreams(1);
        for (Stream st : strs) {
            System.out.println(st.id + " " + st.drawingNumber + " " + st.streamNumber + " " + st.dateCreated + " " + st.dateModified);
        }
        List<User> uss = webServiceUtils.showUsers(1);
        for (User u : uss) {
            System.out.println(u.id + " " + u.username + " " + u.salt + " " + u.hashedPassword + " " + u.type + " " + u.dateCreated + " " + u.dateModified);
        }
        List<Unit> uns = webServiceUtils.showUnits(1);
        for (Unit un : uns) {
            System.out.println(un.id + " " + un.areaNumber + " " + un.unitName + " " + un.unitNumber + " " + un.dateCreated + " " + un.dateModified);
        }
        List<SurveyOperator> sos = webServiceUtils.showSurveyOperators(1);
        for (SurveyOperator so : sos) {
            System.out.println(so.id + " " + so.firstName + " " + so.surname + " " + so.dateCreated + " " + so.dateModified);
        }
        List<SystemLocation> slss = webServiceUtils.showSystemLocations(1);
        for (SystemLocation sysl : slss) {
            System.out.println(sysl.id + " " + sysl.location + " " + sysl.dateCreated + " " + sysl.dateModified);
        }
    }

    /**
     * Every update call here takes the row id as its first argument, followed by the same argument
     * shape as the matching add call. For example, updateArea(1, 3, 777) pairs with addArea(1,
     * 1777). Each result is printed, and a thrown exception stops the remaining updates.
     */
    private static void testUpdates(WebServiceUtils webServiceUtils) throws Exception {
        boolean updated = webServiceUtils.updateArea(1, 3, 777);
        System.out.println(updated);
        updated = webServiceUtils.updateCameraOperator(1, "Jane", "Doe");
        System.out.println(updated);
        updated = webServiceUtils.updateCameraSerial(1, "THhGWD");
        System.out.println(updated);
        updated = webServiceUtils.updateComment(1, "CA", "bsvfc");
        System.out.println(updated);
        updated = webServiceUtils.updateDrawing(1, 4, "THGWfD");
        System.out.println(updated);
        updated = webServiceUtils.updateEnserveOperator(1, "Jane", "Doe");
        System.out.println(updated);
        updated = webServiceUtils.updateEquipmentClass(1, "wfbae");
        System.out.println(updated);
        updated = webServiceUtils.updateEquipmentDescription(1, "wffae");
        System.out.println(updated);
        updated = webServiceUtils.updateEquipmentLocation(1, "wbffae");
        System.out.println(updated);
        updated = webServiceUtils.updateEquipmentType(1, "wfdfbae");
        System.out.println(updated);
        // The escaped literal again yields digits followed by a backslash and a double quote.
        updated = webServiceUtils.updateEquipmentSize(1, "35\\\"");
        System.out.println(updated);
        updated = webServiceUtils.updateKNPCOperator(1, "Janfe", "Doe");
        System.out.println(updated);
        updated = webServiceUtils.updateMeasurementPosition(1, "Jafne");
        System.out.println(updated);
        updated = webServiceUtils.updateProduct(1, "Jafne", 3.67f);
        System.out.println(updated);
        updated = webServiceUtils.updateSearchItem(1, "Jafne");
        System.out.println(updated);
        updated = webServiceUtils.updateSite(1, "Gautenfg");
        System.out.println(updated);
        updated = webServiceUtils.updateSpecificLocation(1, "sefg");
        System.out.println(updated);
        updated = webServiceUtils.updateStream(1, 10, "rfdg");
        System.out.println(updated);
        updated = webServiceUtils.updateSurveyOperator(1, "Jf", "fD");
        System.out.println(updated);
        updated = webServiceUtils.updateSurveySerial(1, "asffe");
        System.out.println(updated);
        updated = webServiceUtils.updateSystemLocation(1, "Johafnnesburg");
        System.out.println(updated);
        updated = webServiceUtils.updateUnit(1, 6, 12, "Johannfesburg");
        System.out.println(updated);
        // This is the only update aimed at row id 2; every other update here targets id 1.
        updated = webServiceUtils.updateUser(2, "jdd", "123", Users.ENSERVE);
        System.out.println(updated);
        // Ten ints are passed: the row id, then the nine values that addPlantDescription takes.
        updated = webServiceUtils.updatePlantDescription(1, 1, 5, 1, 1, 1, 1, 1, 1, 1);
        System.out.println(updated);
        // One more leading int than addRepair, which is the repair's own row id.
        updated = webServiceUtils.updateRepair(1, 1, 1, 1, 1, 1, 1, 4.5f, Units.PPM, "21/01/2014 07:00:09");
        System.out.println(updated);
        // The image is read the same way as in testAdds, so a missing file throws here before
        // updatePlantSurvey is reached.
        File file = new File("C:/test.jpg");
        byte[] imageData = new byte[(int) file.length()];
        try (FileInputStream imageInFile = new FileInputStream(file)) {
            imageInFile.read(imageData);
        }
        String base = new String(Base64Utils.encode(imageData));
        // Fifteen arguments are passed: the leading row id, then the fourteen that addPlantSurvey
        // takes, ending with the Base64 image and the date-time string.
        updated = webServiceUtils.updatePlantSurvey(1, 1, "rsdg", "ds", 1, 1, 1, 1, "27.0389, -26.4753", 1, 1, 100.098f, Units.PPM, base, "21/01/2014 07:00:09");
        System.out.println(updated);
    }
}
