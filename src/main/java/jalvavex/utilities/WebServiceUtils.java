/*
 * Acts as a client for the index.php endpoint, which adds, updates, deletes, shows and views rows
 * of named tables over HTTP POST. connect builds the PostHelper from the static ip and port, then
 * logs in; the login reply supplies the session key, and its first 16 characters become the IV
 * that every later request and reply passes through AesUtils. Each data call builds a JSON string
 * by hand, encrypts it, posts it under an action name with the session key, decrypts the reply and
 * parses it with Gson into nested maps. A reply entry that carries Error becomes a thrown
 * Exception; otherwise the call returns a flag or the parsed entity objects.
 */
package jalvavex.utilities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import jalvavex.databaseentities.Area;
import jalvavex.databaseentities.CameraOperator;
import jalvavex.databaseentities.CameraSerial;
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
import jalvavex.responses.AddResponse;
import jalvavex.responses.DeleteResponse;
import jalvavex.responses.LoginResponse;
import jalvavex.responses.LogoutResponse;
import jalvavex.responses.UpdateResponse;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.crypto.spec.IvParameterSpec;

/**
 * Each instance holds one session in its own sessionKey, iv and postHelper, while all instances
 * share the endpoint address through the static ip and port. The order of calls matters: connect
 * first, then any add, update, delete, show or view call, then logOut.
 */
public class WebServiceUtils {
    
    
    /**
     * Host name placed into the URL by connect. It is static, so a change here affects the next
     * connect of every instance, and it is read only at connect time, so a helper that already
     * exists keeps its old address.
     */
    public static String ip = "localhost";
    public static String port = "";
    
    /**
     * Set by login from the server reply and posted as the sessionKey value with every later
     * request; it stays null until a login stores a key.
     */
    private String sessionKey;
    /**
     * Derived from sessionKey in login and passed to every AesUtils.encrypt and decrypt call, so
     * the request and reply bytes only match when both ends use the IV of the same session.
     */
    private IvParameterSpec iv;
    /**
     * Created in connect. Every request goes through addPostValue followed by
     * sendPostWithReturnValue, so a call made before connect has nothing to post through.
     */
    private PostHelper postHelper;
    
    /**
     * Must be the first call on an instance. It builds the endpoint URL from ip and port, creates
     * the PostHelper, then logs in, which fills sessionKey and iv. Any failure in login, including
     * a server Error, propagates to the caller as an Exception.
     */
    public void connect(String username, String password) throws Exception {
        // A new PostHelper replaces any previous one, so calling connect again starts from a fresh
        // helper for the new session.
        postHelper = new PostHelper("http://" + ip + (port.isEmpty() ? "" : ":" + port) + "/index.php", false);
        
        // Runs after postHelper is assigned, because login posts through requestAndResponse, which
        // uses the helper.
        login(username, password);
    }
    
    /**
     * Posts the credentials under the login action and stores the session key from the reply. The
     * request and reply are not encrypted, because the IV is derived from the key that this reply
     * supplies.
     */
    private void login(String username, String password) throws Exception {
        // jsonEscape keeps a quote or backslash in the username or password from breaking the JSON
        // built here; a name typed as a"b is sent as a\"b.
        String response = this.requestAndResponse("login", "{\"username\":\""+jsonEscape(username)+"\",\"password\":\""+jsonEscape(password)+"\"}");
        
        // The raw reply is stripped of its Posts envelope and parsed into LoginResponse objects
        // keyed by whatever names the server uses.
        Map<String, LoginResponse> map = loginResponseToMap(response);

        // Every entry is checked. An Error throws at once, a SessionKey overwrites the stored key
        // and IV, and an entry with neither throws. An empty map leaves sessionKey and iv as they
        // were and returns without error.
        for (Map.Entry<String, LoginResponse> entry : map.entrySet()) {
            LoginResponse lr = entry.getValue();
            if (lr.Error != null) {
                throw new Exception(lr.Error);

            } else if (lr.SessionKey != null) {

                // The key must be at least 16 characters long, because the next step takes
                // substring(0, 16); a shorter key raises StringIndexOutOfBoundsException. Sixteen
                // single-byte characters give the 16 bytes that an AES IV must have.
                sessionKey = lr.SessionKey;
                // The first 16 characters of the session key serve as the AES IV
                iv = new IvParameterSpec(sessionKey.substring(0, 16).getBytes());

            } else {
                // Reached when a reply entry carries neither Error nor SessionKey, so no session
                // can be set up from it.
                throw new Exception("Session Key was NULL");
            }
        }
    }
    
    /**
     * Posts the session key under the logout action and returns the server's Error or Success text
     * as a plain string, so a failed logout shows up in the return value rather than as an
     * exception. The request and reply are not encrypted, and the reply is unwrapped the same way
     * as the login reply. sessionKey and iv are left unchanged.
     */
    public String logOut() throws Exception {
        String response = this.requestAndResponse("logout", "{\"SessionKey\":\""+sessionKey+"\"}");
        
        // Stays empty when the parsed map has no entries, so an empty reply returns "".
        String result = "";
        
        Map<String, LogoutResponse> map = logoutResponseToMap(response);

        // With several entries the last one decides, because each entry overwrites result.
        for (Map.Entry<String, LogoutResponse> entry : map.entrySet()) {
            LogoutResponse lr = entry.getValue();
            if (lr.Error != null) {
                result = lr.Error;

            } else if (lr.Success != null) {

                result = lr.Success;

            } else {
                // Thrown for an entry that has neither Error nor Success set.
                throw new Exception("Session Key was NULL");
            }
        }
        
        return result;
        
    }
    
    /**
     * Deletes the row with the given id from the table named by the caller and returns the
     * server's Deleted flag. It posts through requestAndResponse under the delete action, then
     * decrypts and parses the reply itself instead of using one of the shared result helpers.
     */
    public boolean delete(String table, int id) throws Exception {
        // The id is sent as a quoted string, so 42 becomes "id":"42", and the caller's table name
        // is escaped because it is outside text.
        String requestString = "{\"table\":\""+jsonEscape(table)+"\",\"id\":\""+id+"\"}";
        // Encrypted with the session IV; the result is posted as the value of the delete action.
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        String response = this.requestAndResponse("delete", hexEncryptedRequest);
        
        // The reply is encrypted with the same IV and has to be decrypted before Gson can read it.
        String decryptedReponse = AesUtils.decrypt(response, iv);
        
        // The reply is an object of arrays of single-key objects, which is why three nested loops
        // follow. The anonymous TypeToken subclass keeps the full generic type through erasure so
        // Gson builds DeleteResponse values rather than plain maps.
        Map<String, List<Map<String, DeleteResponse>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, DeleteResponse>>>>() {
        }.getType());

        // Only the first inner entry counts: both branches leave the method, so later entries are
        // never read.
        for (Map.Entry<String, List<Map<String, DeleteResponse>>> entry : map.entrySet()) {
            List<Map<String, DeleteResponse>> list = entry.getValue();
            for (Map<String, DeleteResponse> innerMap : list) {
                for (Entry<String, DeleteResponse> innerEntry : innerMap.entrySet()) {
                    DeleteResponse dr = innerEntry.getValue();
                    if (dr.Error != null) {
                        throw new Exception(dr.Error);

                    } else {
                        // The comparison ignores case, so "true" and "TRUE" give true, and any
                        // other text, such as "false" or "1", gives false.
                        return dr.Deleted.equalsIgnoreCase("true");
                    }
                }
            }
        }

        // Reached only when the reply holds no inner entry at all, for example {} or {"x":[]}.
        return false;
        
    }
    
    /**
     * Sends a new siteId and areaNumber for the area row with this id under the update action. The
     * id and both numbers travel as quoted strings, so areaNumber 3 is sent as "areaNumber":"3".
     */
    public boolean updateArea(int id, int siteId, int areaNumber) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.AREA_TABLE+"\",\"siteId\":\""+siteId+"\",\"areaNumber\":\""+areaNumber+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        // requestUpdateAndReturnResult posts the encrypted text with the session key, decrypts the
        // reply, and returns the first Updated flag or throws the first Error.
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Replaces both name parts of one camera operator row in a single request. Each is escaped on
     * its own, so a backslash typed as a\b is sent as a\\b and the JSON stays valid.
     */
    public boolean updateCameraOperator(int id, String firstName, String surname) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.CAMERA_OPERATOR_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends the new serial text under the key "serial". updateSurveySerial uses the same key, so
     * only the table constant tells the two requests apart.
     */
    public boolean updateCameraSerial(int id, String cameraSerialNumber) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.CAMERA_SERIAL_TABLE+"\",\"serial\":\""+jsonEscape(cameraSerialNumber)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Updates commentCode and comment together for one comment row; both are free text and pass
     * through jsonEscape separately.
     */
    public boolean updateComment(int id, String commentCode, String comment) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.COMMENT_TABLE+"\",\"commentCode\":\""+jsonEscape(commentCode)+"\",\"comment\":\""+jsonEscape(comment)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * areaId is sent as a quoted number, while drawingNumber is escaped free text, so a drawing
     * number that contains letters, dashes or slashes arrives with those characters as given.
     */
    public boolean updateDrawing(int id, int areaId, String drawingNumber) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.DRAWING_TABLE+"\",\"areaId\":\""+areaId+"\",\"drawingNumber\":\""+jsonEscape(drawingNumber)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Uses the same request shape as updateCameraOperator and updateKNPCOperator, with the
     * firstName and surname keys. Only the table constant differs, and the server picks the row
     * set from that name.
     */
    public boolean updateEnserveOperator(int id, String firstName, String surname) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.ENSERVE_OPERATOR_DETAILS_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * class is a reserved word in Java and cannot name a parameter, hence classs; in the JSON the
     * key is plain "class".
     */
    public boolean updateEquipmentClass(int id, String classs) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.EQUIPMENT_CLASS_TABLE+"\",\"class\":\""+jsonEscape(classs)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Replaces the description text of one row. An empty string is sent as "description":"", and a
     * null is sent as the text null, because jsonEscape turns null into the four letters.
     */
    public boolean updateEquipmentDescription(int id, String description) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.EQUIPMENT_DESCRIPTION_TABLE+"\",\"description\":\""+jsonEscape(description)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends the new location text for the equipment location row with this id under the key
     * "location".
     */
    public boolean updateEquipmentLocation(int id, String location) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.EQUIPMENT_LOCATION_TABLE+"\",\"location\":\""+jsonEscape(location)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * The size is free text rather than a number, so units or symbols can be part of it; a quote
     * mark typed in the size is escaped before it goes into the JSON.
     */
    public boolean updateEquipmentSize(int id, String size) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.EQUIPMENT_SIZE_TABLE+"\",\"size\":\""+jsonEscape(size)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Replaces the type text of one equipment type row, sent under the key "type".
     */
    public boolean updateEquipmentType(int id, String type) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.EQUIPMENT_TYPE_TABLE+"\",\"type\":\""+jsonEscape(type)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Updates the first name and surname of one row in the table named by
     * Constants.KNPC_OPERATOR_DETAILS_TABLE; both values are escaped.
     */
    public boolean updateKNPCOperator(int id, String firstName, String surname) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.KNPC_OPERATOR_DETAILS_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends the new position text for the measurement position row with this id.
     */
    public boolean updateMeasurementPosition(int id, String position) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.MEASUREMENT_POSITION_TABLE+"\",\"position\":\""+jsonEscape(position)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * correctionFactor goes through Java's float-to-string conversion and is then quoted, so 1.5f
     * becomes "1.5", while very small or very large values come out in exponent form; for example
     * 0.0001f becomes "1.0E-4".
     */
    public boolean updateProduct(int id, String productName, float correctionFactor) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.PRODUCT_TABLE+"\",\"productName\":\""+jsonEscape(productName)+"\",\"correctionFactor\":\""+correctionFactor+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Replaces the item text of one search item row under the key "item".
     */
    public boolean updateSearchItem(int id, String item) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.SEARCH_ITEM_TABLE+"\",\"item\":\""+jsonEscape(item)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Renames one site; the escaped siteName is sent together with the row id and the site table
     * constant.
     */
    public boolean updateSite(int id, String siteName) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.SITE_TABLE+"\",\"siteName\":\""+jsonEscape(siteName)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends the new name of a specific location row under the key "name".
     */
    public boolean updateSpecificLocation(int id, String name) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.SPECIFIC_LOCATION_TABLE+"\",\"name\":\""+jsonEscape(name)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * The parameter is called number but is sent under the key "streamNumber" as escaped text,
     * while drawingId is sent as a quoted integer.
     */
    public boolean updateStream(int id, int drawingId, String number) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.STREAM_TABLE+"\",\"drawingId\":\""+drawingId+"\",\"streamNumber\":\""+jsonEscape(number)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Updates the name pair of one survey operator row, using the same firstName and surname keys
     * as the other operator updates.
     */
    public boolean updateSurveyOperator(int id, String firstName, String surname) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.SURVEY_OPERATOR_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends the new serial for one survey serial row under the key "serial".
     */
    public boolean updateSurveySerial(int id, String serial) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.SURVEY_SERIAL_TABLE+"\",\"serial\":\""+jsonEscape(serial)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends locationName for the system location row with this id; the value is escaped, the id is
     * not, because it is an int.
     */
    public boolean updateSystemLocation(int id, String locationName) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.SYSTEM_LOCATION_TABLE+"\",\"locationName\":\""+jsonEscape(locationName)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends areaId and unitNumber as quoted numbers and unitName as escaped text, so a unit number
     * of 12 is sent as "unitNumber":"12".
     */
    public boolean updateUnit(int id, int areaId, int unitNumber, String unitName) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.UNIT_TABLE+"\",\"areaId\":\""+areaId+"\",\"unitNumber\":\""+unitNumber+"\",\"unitName\":\""+jsonEscape(unitName)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * username and password are escaped. type is written through its string conversion without
     * escaping, so whatever text the Users value yields is what the server receives as "type". The
     * password sits in the JSON as given and is protected only by the AES encryption of the whole
     * request.
     */
    public boolean updateUser(int id, String username, String password, Users type) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.USER_TABLE+"\",\"username\":\""+jsonEscape(username)+"\",\"password\":\""+jsonEscape(password)+"\",\"type\":\""+type+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends all nine reference ids of a plant description row in every request; nothing here lets
     * a caller send only the one that changed, so the current values of the rest must be passed
     * back.
     */
    public boolean updatePlantDescription(int id, int siteId, int areaId, int unitId, int drawingId, int equipmentSizeId, int equipmentLocationId, int specificLocationId, int streamId, int systemLocationId) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.PLANT_DESCRIPTION_TABLE+"\",\"siteId\":\""+siteId+"\",\"areaId\":\""+areaId+"\",\"unitId\":\""+unitId+"\",\"drawingId\":\""+drawingId+"\",\"equipmentSizeId\":\""+equipmentSizeId+"\",\"equipmentLocationId\":\""+equipmentLocationId+"\",\"specificLocationId\":\""+specificLocationId+"\",\"streamId\":\""+streamId+"\",\"systemLocationId\":\""+systemLocationId+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Sends all fields of a repair row. measurementResult follows Java float formatting, so 12f is
     * sent as "12.0"; measurementUnit uses its string conversion without escaping; measurementDate
     * is escaped text passed on exactly as given, with no date parsing here.
     */
    public boolean updateRepair(int id, int surveyId, int cameraOperatorId, int cameraSerialId, int surveyOperatorId, int surveySerialId, int measurementPositionId, float measurementResult, Units measurementUnit, String measurementDate) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.REPAIR_TABLE+"\",\"surveyId\":\""+surveyId+"\",\"cameraOperatorId\":\""+cameraOperatorId+"\",\"cameraSerialId\":\""+cameraSerialId+"\",\"surveyOperatorId\":\""+surveyOperatorId+"\",\"surveySerialId\":\""+surveySerialId+"\",\"measurementPositionId\":\""+measurementPositionId+"\",\"measurementResult\":\""+measurementResult+"\",\"measurementUnit\":\""+measurementUnit+"\",\"measurementDate\":\""+jsonEscape(measurementDate)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Carries the most fields of any update: numeric ids, free-text operatorId, equipmentId,
     * location and image, and the float result with its unit. Every text field is escaped, and the
     * image string is placed in the JSON whole, so its length grows the encrypted request
     * directly.
     */
    public boolean updatePlantSurvey(int id, int plantDescriptionId, String operatorId, String equipmentId, int equipmentDescriptionId, int equipmentTypeId, int equipmentSizeId, int equipmentClassId, String location, int productId, int measurementPositionId, float measurementResult, Units measurementUnit, String image, String measurementDateTime) throws Exception {
        String requestString = "{\"id\":\""+id+"\",\"table\":\""+Constants.PLANT_SURVEY_TABLE+"\",\"plantDescriptionId\":\""+plantDescriptionId+"\",\"operatorId\":\""+jsonEscape(operatorId)+"\",\"equipmentId\":\""+jsonEscape(equipmentId)+"\",\"equipmentDescriptionId\":\""+equipmentDescriptionId+"\",\"equipmentTypeId\":\""+equipmentTypeId+"\",\"equipmentSizeId\":\""+equipmentSizeId+"\",\"equipmentClassId\":\""+equipmentClassId+"\",\"location\":\""+jsonEscape(location)+"\",\"productId\":\""+productId+"\",\"measurementPositionId\":\""+measurementPositionId+"\",\"measurementResult\":\""+measurementResult+"\",\"measurementUnit\":\""+measurementUnit+"\",\"image\":\""+jsonEscape(image)+"\",\"measurementDateTime\":\""+jsonEscape(measurementDateTime)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestUpdateAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Asks the server to insert an area with this siteId and areaNumber. The request matches
     * updateArea without the id and is posted under the add action.
     */
    public boolean addArea(int siteId, int areaNumber) throws Exception {
        String requestString = "{\"table\":\""+Constants.AREA_TABLE+"\",\"siteId\":\""+siteId+"\",\"areaNumber\":\""+areaNumber+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        // requestAddAndReturnResult posts the encrypted text with the session key and returns the
        // first Added flag, or throws the first Error the reply holds.
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a camera operator from the escaped first name and surname. Only the Added flag comes
     * back, so the caller does not learn the new row's id from this call.
     */
    public boolean addCameraOperator(String firstName, String surname) throws Exception {
        String requestString = "{\"table\":\""+Constants.CAMERA_OPERATOR_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a camera serial, with the serial text under the key "serial".
     */
    public boolean addCameraSerial(String cameraSerialNumber) throws Exception {
        String requestString = "{\"table\":\""+Constants.CAMERA_SERIAL_TABLE+"\",\"serial\":\""+jsonEscape(cameraSerialNumber)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a comment with its code and text, each escaped on its own so either may contain
     * quotes.
     */
    public boolean addComment(String commentCode, String comment) throws Exception {
        String requestString = "{\"table\":\""+Constants.COMMENT_TABLE+"\",\"commentCode\":\""+jsonEscape(commentCode)+"\",\"comment\":\""+jsonEscape(comment)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a drawing under the given areaId with a free-text drawing number.
     */
    public boolean addDrawing(int areaId, String drawingNumber) throws Exception {
        String requestString = "{\"table\":\""+Constants.DRAWING_TABLE+"\",\"areaId\":\""+areaId+"\",\"drawingNumber\":\""+jsonEscape(drawingNumber)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a name pair into the table named by Constants.ENSERVE_OPERATOR_DETAILS_TABLE, using
     * the same keys as the other operator inserts.
     */
    public boolean addEnserveOperator(String firstName, String surname) throws Exception {
        String requestString = "{\"table\":\""+Constants.ENSERVE_OPERATOR_DETAILS_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts an equipment class; the JSON key is "class" even though the parameter is named
     * classs.
     */
    public boolean addEquipmentClass(String classs) throws Exception {
        String requestString = "{\"table\":\""+Constants.EQUIPMENT_CLASS_TABLE+"\",\"class\":\""+jsonEscape(classs)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts one description text; a null argument arrives as the text null rather than a JSON
     * null.
     */
    public boolean addEquipmentDescription(String description) throws Exception {
        String requestString = "{\"table\":\""+Constants.EQUIPMENT_DESCRIPTION_TABLE+"\",\"description\":\""+jsonEscape(description)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a location text under the key "location".
     */
    public boolean addEquipmentLocation(String location) throws Exception {
        String requestString = "{\"table\":\""+Constants.EQUIPMENT_LOCATION_TABLE+"\",\"location\":\""+jsonEscape(location)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts an equipment size as free text, escaped like the other text values.
     */
    public boolean addEquipmentSize(String size) throws Exception {
        String requestString = "{\"table\":\""+Constants.EQUIPMENT_SIZE_TABLE+"\",\"size\":\""+jsonEscape(size)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts an equipment type text under the key "type".
     */
    public boolean addEquipmentType(String type) throws Exception {
        String requestString = "{\"table\":\""+Constants.EQUIPMENT_TYPE_TABLE+"\",\"type\":\""+jsonEscape(type)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a first name and surname into the table named by
     * Constants.KNPC_OPERATOR_DETAILS_TABLE.
     */
    public boolean addKNPCOperator(String firstName, String surname) throws Exception {
        String requestString = "{\"table\":\""+Constants.KNPC_OPERATOR_DETAILS_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a measurement position text under the key "position".
     */
    public boolean addMeasurementPosition(String position) throws Exception {
        String requestString = "{\"table\":\""+Constants.MEASUREMENT_POSITION_TABLE+"\",\"position\":\""+jsonEscape(position)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a product; correctionFactor is formatted as in updateProduct, so 2f is sent as
     * "2.0".
     */
    public boolean addProduct(String productName, float correctionFactor) throws Exception {
        String requestString = "{\"table\":\""+Constants.PRODUCT_TABLE+"\",\"productName\":\""+jsonEscape(productName)+"\",\"correctionFactor\":\""+correctionFactor+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts one search item text under the key "item".
     */
    public boolean addSearchItem(String item) throws Exception {
        String requestString = "{\"table\":\""+Constants.SEARCH_ITEM_TABLE+"\",\"item\":\""+jsonEscape(item)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a site from its escaped name.
     */
    public boolean addSite(String siteName) throws Exception {
        String requestString = "{\"table\":\""+Constants.SITE_TABLE+"\",\"siteName\":\""+jsonEscape(siteName)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a specific location, with its text under the key "name".
     */
    public boolean addSpecificLocation(String name) throws Exception {
        String requestString = "{\"table\":\""+Constants.SPECIFIC_LOCATION_TABLE+"\",\"name\":\""+jsonEscape(name)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a stream for drawingId, sending number as escaped text under the key "streamNumber".
     */
    public boolean addStream(int drawingId, String number) throws Exception {
        String requestString = "{\"table\":\""+Constants.STREAM_TABLE+"\",\"drawingId\":\""+drawingId+"\",\"streamNumber\":\""+jsonEscape(number)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a survey operator name pair under the firstName and surname keys.
     */
    public boolean addSurveyOperator(String firstName, String surname) throws Exception {
        String requestString = "{\"table\":\""+Constants.SURVEY_OPERATOR_TABLE+"\",\"firstName\":\""+jsonEscape(firstName)+"\",\"surname\":\""+jsonEscape(surname)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a survey serial text under the key "serial".
     */
    public boolean addSurveySerial(String serial) throws Exception {
        String requestString = "{\"table\":\""+Constants.SURVEY_SERIAL_TABLE+"\",\"serial\":\""+jsonEscape(serial)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a system location, with its escaped name under "locationName".
     */
    public boolean addSystemLocation(String locationName) throws Exception {
        String requestString = "{\"table\":\""+Constants.SYSTEM_LOCATION_TABLE+"\",\"locationName\":\""+jsonEscape(locationName)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a unit in areaId with a numeric unitNumber and a free-text unitName.
     */
    public boolean addUnit(int areaId, int unitNumber, String unitName) throws Exception {
        String requestString = "{\"table\":\""+Constants.UNIT_TABLE+"\",\"areaId\":\""+areaId+"\",\"unitNumber\":\""+unitNumber+"\",\"unitName\":\""+jsonEscape(unitName)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a user. The password is escaped and placed in the JSON as given, and type is sent
     * through its string conversion, as in updateUser.
     */
    public boolean addUser(String username, String password, Users type) throws Exception {
        String requestString = "{\"table\":\""+Constants.USER_TABLE+"\",\"username\":\""+jsonEscape(username)+"\",\"password\":\""+jsonEscape(password)+"\",\"type\":\""+type+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a plant description from nine ids, sent in the same key order as
     * updatePlantDescription without the row id.
     */
    public boolean addPlantDescription(int siteId, int areaId, int unitId, int drawingId, int equipmentSizeId, int equipmentLocationId, int specificLocationId, int streamId, int systemLocationId) throws Exception {
        String requestString = "{\"table\":\""+Constants.PLANT_DESCRIPTION_TABLE+"\",\"siteId\":\""+siteId+"\",\"areaId\":\""+areaId+"\",\"unitId\":\""+unitId+"\",\"drawingId\":\""+drawingId+"\",\"equipmentSizeId\":\""+equipmentSizeId+"\",\"equipmentLocationId\":\""+equipmentLocationId+"\",\"specificLocationId\":\""+specificLocationId+"\",\"streamId\":\""+streamId+"\",\"systemLocationId\":\""+systemLocationId+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a repair with all its ids, the float result, its unit and an escaped date string,
     * formatted as in updateRepair.
     */
    public boolean addRepair(int surveyId, int cameraOperatorId, int cameraSerialId, int surveyOperatorId, int surveySerialId, int measurementPositionId, float measurementResult, Units measurementUnit, String measurementDate) throws Exception {
        String requestString = "{\"table\":\""+Constants.REPAIR_TABLE+"\",\"surveyId\":\""+surveyId+"\",\"cameraOperatorId\":\""+cameraOperatorId+"\",\"cameraSerialId\":\""+cameraSerialId+"\",\"surveyOperatorId\":\""+surveyOperatorId+"\",\"surveySerialId\":\""+surveySerialId+"\",\"measurementPositionId\":\""+measurementPositionId+"\",\"measurementResult\":\""+measurementResult+"\",\"measurementUnit\":\""+measurementUnit+"\",\"measurementDate\":\""+jsonEscape(measurementDate)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Inserts a plant survey with the same fields as updatePlantSurvey except the row id. Text
     * fields are escaped, numbers are quoted, and the unit uses its string conversion.
     */
    public boolean addPlantSurvey(int plantDescriptionId, String operatorId, String equipmentId, int equipmentDescriptionId, int equipmentTypeId, int equipmentSizeId, int equipmentClassId, String location, int productId, int measurementPositionId, float measurementResult, Units measurementUnit, String image, String measurementDateTime) throws Exception {
        String requestString = "{\"table\":\""+Constants.PLANT_SURVEY_TABLE+"\",\"plantDescriptionId\":\""+plantDescriptionId+"\",\"operatorId\":\""+jsonEscape(operatorId)+"\",\"equipmentId\":\""+jsonEscape(equipmentId)+"\",\"equipmentDescriptionId\":\""+equipmentDescriptionId+"\",\"equipmentTypeId\":\""+equipmentTypeId+"\",\"equipmentSizeId\":\""+equipmentSizeId+"\",\"equipmentClassId\":\""+equipmentClassId+"\",\"location\":\""+jsonEscape(location)+"\",\"productId\":\""+productId+"\",\"measurementPositionId\":\""+measurementPositionId+"\",\"measurementResult\":\""+measurementResult+"\",\"measurementUnit\":\""+measurementUnit+"\",\"image\":\""+jsonEscape(image)+"\",\"measurementDateTime\":\""+jsonEscape(measurementDateTime)+"\"}";
        String hexEncryptedRequest = AesUtils.encrypt(requestString, iv);
        
        return this.requestAddAndReturnResult(hexEncryptedRequest);
        
    }
    
    /**
     * Fetches the user rows for this id under the show action, which sends an id where the view
     * action does not. Every inner value of the reply is collected in order; the first one
     * carrying Error aborts the call with an Exception and drops what was collected.
     */
    public List<User> showUsers(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.USER_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        // Decrypts the reply with the session IV and parses it into the same nested shape as every
        // other show and view reply.
        Map<String, List<Map<String, User>>> map = usersResponseToMap(response);
        
        List<User> us = new ArrayList<>();
        
        // Keys at both levels are ignored; only the values are kept, in the order Gson's maps
        // yield them.
        for (Map.Entry<String, List<Map<String, User>>> entry : map.entrySet()) {
            List<Map<String, User>> list = entry.getValue();
            for (Map<String, User> innerMap : list) {
                for (Entry<String, User> innerEntry : innerMap.entrySet()) {
                    User u = innerEntry.getValue();
                    
                    // A value with Error set is an error report, not a row, so it is never added
                    // to the list.
                    if (u.Error != null) {
                        throw new Exception(u.Error);

                    } else {
                        us.add(u);
                    }
                }
            }
        }
        
        return us;
    }
    
    /**
     * Posts the same request as viewSystemLocations plus an id, under show. An empty reply object
     * gives an empty list rather than null.
     */
    public List<SystemLocation> showSystemLocations(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SYSTEM_LOCATION_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, SystemLocation>>> map = systemLocationsResponseToMap(response);
        
        List<SystemLocation> sls = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SystemLocation>>> entry : map.entrySet()) {
            List<Map<String, SystemLocation>> list = entry.getValue();
            for (Map<String, SystemLocation> innerMap : list) {
                for (Entry<String, SystemLocation> innerEntry : innerMap.entrySet()) {
                    SystemLocation sl = innerEntry.getValue();
                    
                    if (sl.Error != null) {
                        throw new Exception(sl.Error);

                    } else {
                        sls.add(sl);
                    }
                }
            }
        }
        
        return sls;
    }
    
    /**
     * The id is sent as a quoted string, so 7 becomes "id":"7". The server decides how many rows
     * match, which is why the result is a list rather than a single Unit.
     */
    public List<Unit> showUnits(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.UNIT_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Unit>>> map = unitsResponseToMap(response);
        
        List<Unit> us = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Unit>>> entry : map.entrySet()) {
            List<Map<String, Unit>> list = entry.getValue();
            for (Map<String, Unit> innerMap : list) {
                for (Entry<String, Unit> innerEntry : innerMap.entrySet()) {
                    Unit u = innerEntry.getValue();
                    
                    if (u.Error != null) {
                        throw new Exception(u.Error);

                    } else {
                        us.add(u);
                    }
                }
            }
        }
        
        return us;
    }
    
    /**
     * Decrypts and parses through surveyOperatorsResponseToMap, then flattens the map of lists of
     * maps into one list of SurveyOperator objects.
     */
    public List<SurveyOperator> showSurveyOperators(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SURVEY_OPERATOR_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, SurveyOperator>>> map = surveyOperatorsResponseToMap(response);
        
        List<SurveyOperator> sos = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SurveyOperator>>> entry : map.entrySet()) {
            List<Map<String, SurveyOperator>> list = entry.getValue();
            for (Map<String, SurveyOperator> innerMap : list) {
                for (Entry<String, SurveyOperator> innerEntry : innerMap.entrySet()) {
                    SurveyOperator so = innerEntry.getValue();
                    
                    if (so.Error != null) {
                        throw new Exception(so.Error);

                    } else {
                        sos.add(so);
                    }
                }
            }
        }
        
        return sos;
    }
    
    /**
     * Collects every Stream value the reply holds for this id; a reply with two inner objects
     * gives a list of two, in reply order.
     */
    public List<Stream> showStreams(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.STREAM_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Stream>>> map = streamsResponseToMap(response);
        
        List<Stream> ss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Stream>>> entry : map.entrySet()) {
            List<Map<String, Stream>> list = entry.getValue();
            for (Map<String, Stream> innerMap : list) {
                for (Entry<String, Stream> innerEntry : innerMap.entrySet()) {
                    Stream s = innerEntry.getValue();
                    
                    if (s.Error != null) {
                        throw new Exception(s.Error);

                    } else {
                        ss.add(s);
                    }
                }
            }
        }

        return ss;
    }
    
    /**
     * Posts the encrypted table name and id under show, flattens the reply into SurveySerial
     * objects, and throws on the first value with Error set.
     */
    public List<SurveySerial> showSurveySerials(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SURVEY_SERIAL_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, SurveySerial>>> map = surveySerialsResponseToMap(response);
        
        List<SurveySerial> sss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SurveySerial>>> entry : map.entrySet()) {
            List<Map<String, SurveySerial>> list = entry.getValue();
            for (Map<String, SurveySerial> innerMap : list) {
                for (Entry<String, SurveySerial> innerEntry : innerMap.entrySet()) {
                    SurveySerial ss = innerEntry.getValue();
                    
                    if (ss.Error != null) {
                        throw new Exception(ss.Error);

                    } else {
                        sss.add(ss);
                    }
                }
            }
        }

        return sss;
    }
    
    /**
     * Returns the search items matching the id. One Error anywhere in the reply fails the whole
     * call, even after earlier items parsed.
     */
    public List<SearchItem> showSearchItems(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SEARCH_ITEM_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, SearchItem>>> map = searchItemsResponseToMap(response);
        
        List<SearchItem> ss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SearchItem>>> entry : map.entrySet()) {
            List<Map<String, SearchItem>> list = entry.getValue();
            for (Map<String, SearchItem> innerMap : list) {
                for (Entry<String, SearchItem> innerEntry : innerMap.entrySet()) {
                    SearchItem s = innerEntry.getValue();
                    
                    if (s.Error != null) {
                        throw new Exception(s.Error);

                    } else {
                        ss.add(s);
                    }
                }
            }
        }

        return ss;
    }
    
    /**
     * Callers get either the full list of Site objects for the id or an exception; a partial list
     * is never returned.
     */
    public List<Site> showSites(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SITE_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Site>>> map = sitesResponseToMap(response);
        
        List<Site> sites = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Site>>> entry : map.entrySet()) {
            List<Map<String, Site>> list = entry.getValue();
            for (Map<String, Site> innerMap : list) {
                for (Entry<String, Site> innerEntry : innerMap.entrySet()) {
                    Site s = innerEntry.getValue();
                    
                    if (s.Error != null) {
                        throw new Exception(s.Error);

                    } else {
                        sites.add(s);
                    }
                }
            }
        }

        return sites;
    }
    
    /**
     * Same flow as the other show methods, typed for SpecificLocation and decoded by
     * specificLocationsResponseToMap.
     */
    public List<SpecificLocation> showSpecificLocations(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SPECIFIC_LOCATION_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, SpecificLocation>>> map = specificLocationsResponseToMap(response);
        
        List<SpecificLocation> sls = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SpecificLocation>>> entry : map.entrySet()) {
            List<Map<String, SpecificLocation>> list = entry.getValue();
            for (Map<String, SpecificLocation> innerMap : list) {
                for (Entry<String, SpecificLocation> innerEntry : innerMap.entrySet()) {
                    SpecificLocation sl = innerEntry.getValue();
                    
                    if (sl.Error != null) {
                        throw new Exception(sl.Error);

                    } else {
                        sls.add(sl);
                    }
                }
            }
        }

        return sls;
    }
    
    /**
     * Fetches the repair rows for this id. Values are kept as Gson filled them, so fields missing
     * from the reply stay at their Java defaults.
     */
    public List<Repair> showRepairs(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.REPAIR_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Repair>>> map = repairsResponseToMap(response);
        
        List<Repair> rs = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Repair>>> entry : map.entrySet()) {
            List<Map<String, Repair>> list = entry.getValue();
            for (Map<String, Repair> innerMap : list) {
                for (Entry<String, Repair> innerEntry : innerMap.entrySet()) {
                    Repair r = innerEntry.getValue();
                    
                    if (r.Error != null) {
                        throw new Exception(r.Error);

                    } else {
                        rs.add(r);
                    }
                }
            }
        }

        return rs;
    }
    
    /**
     * Returns the products matching the id. Each Product is checked for Error before it is added,
     * so the list holds only real rows.
     */
    public List<Product> showProducts(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.PRODUCT_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Product>>> map = productsResponseToMap(response);
        
        List<Product> ps = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Product>>> entry : map.entrySet()) {
            List<Map<String, Product>> list = entry.getValue();
            for (Map<String, Product> innerMap : list) {
                for (Entry<String, Product> innerEntry : innerMap.entrySet()) {
                    Product p = innerEntry.getValue();
                    
                    if (p.Error != null) {
                        throw new Exception(p.Error);

                    } else {
                        ps.add(p);
                    }
                }
            }
        }

        return ps;
    }
    
    /**
     * Fetches plant surveys by id under the show action; the reply is decoded by
     * plantSurveysResponseToMap.
     */
    public List<PlantSurvey> showPlantSurveys(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.PLANT_SURVEY_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, PlantSurvey>>> map = plantSurveysResponseToMap(response);
        
        List<PlantSurvey> pss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, PlantSurvey>>> entry : map.entrySet()) {
            List<Map<String, PlantSurvey>> list = entry.getValue();
            for (Map<String, PlantSurvey> innerMap : list) {
                for (Entry<String, PlantSurvey> innerEntry : innerMap.entrySet()) {
                    PlantSurvey ps = innerEntry.getValue();
                    
                    if (ps.Error != null) {
                        throw new Exception(ps.Error);

                    } else {
                        pss.add(ps);
                    }
                }
            }
        }

        return pss;
    }
    
    /**
     * Returns the plant descriptions for this id, flattened from the nested reply in iteration
     * order.
     */
    public List<PlantDescription> showPlantDescriptions(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.PLANT_DESCRIPTION_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, PlantDescription>>> map = plantDescriptionsResponseToMap(response);
        
        List<PlantDescription> pds = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, PlantDescription>>> entry : map.entrySet()) {
            List<Map<String, PlantDescription>> list = entry.getValue();
            for (Map<String, PlantDescription> innerMap : list) {
                for (Entry<String, PlantDescription> innerEntry : innerMap.entrySet()) {
                    PlantDescription pd = innerEntry.getValue();
                    
                    if (pd.Error != null) {
                        throw new Exception(pd.Error);

                    } else {
                        pds.add(pd);
                    }
                }
            }
        }

        return pds;
    }
    
    /**
     * Fetches rows of the table named by Constants.KNPC_OPERATOR_DETAILS_TABLE for this id; any
     * Error value in the reply becomes the Exception message.
     */
    public List<KNPCOperatorDetails> showKNPCOperatorDetails(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.KNPC_OPERATOR_DETAILS_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, KNPCOperatorDetails>>> map = knpcOperatorDetailsResponseToMap(response);
        
        List<KNPCOperatorDetails> kods = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, KNPCOperatorDetails>>> entry : map.entrySet()) {
            List<Map<String, KNPCOperatorDetails>> list = entry.getValue();
            for (Map<String, KNPCOperatorDetails> innerMap : list) {
                for (Entry<String, KNPCOperatorDetails> innerEntry : innerMap.entrySet()) {
                    KNPCOperatorDetails kod = innerEntry.getValue();
                    
                    if (kod.Error != null) {
                        throw new Exception(kod.Error);

                    } else {
                        kods.add(kod);
                    }
                }
            }
        }

        return kods;
    }
    
    /**
     * Returns the measurement positions for the id, stopping with an Exception at the first value
     * that carries Error.
     */
    public List<MeasurementPosition> showMeasurementPositions(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.MEASUREMENT_POSITION_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, MeasurementPosition>>> map = measurementPositionsResponseToMap(response);
        
        List<MeasurementPosition> mps = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, MeasurementPosition>>> entry : map.entrySet()) {
            List<Map<String, MeasurementPosition>> list = entry.getValue();
            for (Map<String, MeasurementPosition> innerMap : list) {
                for (Entry<String, MeasurementPosition> innerEntry : innerMap.entrySet()) {
                    MeasurementPosition mp = innerEntry.getValue();
                    
                    if (mp.Error != null) {
                        throw new Exception(mp.Error);

                    } else {
                        mps.add(mp);
                    }
                }
            }
        }

        return mps;
    }
    
    /**
     * Fetches equipment locations by id; an empty reply object gives an empty list.
     */
    public List<EquipmentLocation> showEquipmentLocations(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_LOCATION_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentLocation>>> map = equipmentLocationsResponseToMap(response);
        
        List<EquipmentLocation> els = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentLocation>>> entry : map.entrySet()) {
            List<Map<String, EquipmentLocation>> list = entry.getValue();
            for (Map<String, EquipmentLocation> innerMap : list) {
                for (Entry<String, EquipmentLocation> innerEntry : innerMap.entrySet()) {
                    EquipmentLocation el = innerEntry.getValue();
                    
                    if (el.Error != null) {
                        throw new Exception(el.Error);

                    } else {
                        els.add(el);
                    }
                }
            }
        }

        return els;
    }
    
    /**
     * Returns the equipment types for this id, decoded with the session IV before Gson parses
     * them.
     */
    public List<EquipmentType> showEquipmentTypes(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_TYPE_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentType>>> map = equipmentTypesResponseToMap(response);
        
        List<EquipmentType> ets = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentType>>> entry : map.entrySet()) {
            List<Map<String, EquipmentType>> list = entry.getValue();
            for (Map<String, EquipmentType> innerMap : list) {
                for (Entry<String, EquipmentType> innerEntry : innerMap.entrySet()) {
                    EquipmentType et = innerEntry.getValue();
                    
                    if (et.Error != null) {
                        throw new Exception(et.Error);

                    } else {
                        ets.add(et);
                    }
                }
            }
        }

        return ets;
    }
    
    /**
     * Fetches equipment sizes by id and flattens the nested reply into one list of EquipmentSize
     * objects.
     */
    public List<EquipmentSize> showEquipmentSizes(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_SIZE_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentSize>>> map = equipmentSizesResponseToMap(response);
        
        List<EquipmentSize> eqs = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentSize>>> entry : map.entrySet()) {
            List<Map<String, EquipmentSize>> list = entry.getValue();
            for (Map<String, EquipmentSize> innerMap : list) {
                for (Entry<String, EquipmentSize> innerEntry : innerMap.entrySet()) {
                    EquipmentSize es = innerEntry.getValue();
                    
                    if (es.Error != null) {
                        throw new Exception(es.Error);

                    } else {
                        eqs.add(es);
                    }
                }
            }
        }

        return eqs;
    }
    
    /**
     * Returns rows of the table named by Constants.ENSERVE_OPERATOR_DETAILS_TABLE for the id, in
     * the same way as showKNPCOperatorDetails.
     */
    public List<EnserveOperatorDetails> showEnserveOperatorDetails(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.ENSERVE_OPERATOR_DETAILS_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, EnserveOperatorDetails>>> map = enserveOperatorDetailsResponseToMap(response);
        
        List<EnserveOperatorDetails> eods = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EnserveOperatorDetails>>> entry : map.entrySet()) {
            List<Map<String, EnserveOperatorDetails>> list = entry.getValue();
            for (Map<String, EnserveOperatorDetails> innerMap : list) {
                for (Entry<String, EnserveOperatorDetails> innerEntry : innerMap.entrySet()) {
                    EnserveOperatorDetails eod = innerEntry.getValue();
                    
                    if (eod.Error != null) {
                        throw new Exception(eod.Error);

                    } else {
                        eods.add(eod);
                    }
                }
            }
        }

        return eods;
    }
    
    /**
     * Fetches equipment classes for this id; an Error in any value fails the call.
     */
    public List<EquipmentClass> showEquipmentClasses(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_CLASS_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentClass>>> map = equipmentClassesResponseToMap(response);
        
        List<EquipmentClass> ecs = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentClass>>> entry : map.entrySet()) {
            List<Map<String, EquipmentClass>> list = entry.getValue();
            for (Map<String, EquipmentClass> innerMap : list) {
                for (Entry<String, EquipmentClass> innerEntry : innerMap.entrySet()) {
                    EquipmentClass ec = innerEntry.getValue();
                    
                    if (ec.Error != null) {
                        throw new Exception(ec.Error);

                    } else {
                        ecs.add(ec);
                    }
                }
            }
        }

        return ecs;
    }
    
    /**
     * Returns the equipment descriptions for the id, with keys at both map levels ignored.
     */
    public List<EquipmentDescription> showEquipmentDescriptions(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_DESCRIPTION_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentDescription>>> map = equipmentDescriptionsResponseToMap(response);
        
        List<EquipmentDescription> eds = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentDescription>>> entry : map.entrySet()) {
            List<Map<String, EquipmentDescription>> list = entry.getValue();
            for (Map<String, EquipmentDescription> innerMap : list) {
                for (Entry<String, EquipmentDescription> innerEntry : innerMap.entrySet()) {
                    EquipmentDescription eqd = innerEntry.getValue();
                    
                    if (eqd.Error != null) {
                        throw new Exception(eqd.Error);

                    } else {
                        eds.add(eqd);
                    }
                }
            }
        }

        return eds;
    }
    
    /**
     * Fetches drawings by id under show; the reply is decoded by drawingsResponseToMap.
     */
    public List<Drawing> showDrawings(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.DRAWING_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Drawing>>> map = drawingsResponseToMap(response);
        
        List<Drawing> ds = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Drawing>>> entry : map.entrySet()) {
            List<Map<String, Drawing>> list = entry.getValue();
            for (Map<String, Drawing> innerMap : list) {
                for (Entry<String, Drawing> innerEntry : innerMap.entrySet()) {
                    Drawing d = innerEntry.getValue();
                    
                    if (d.Error != null) {
                        throw new Exception(d.Error);

                    } else {
                        ds.add(d);
                    }
                }
            }
        }

        return ds;
    }
    
    /**
     * Returns the comments for this id, each parsed into a Comment and checked for Error before it
     * is kept.
     */
    public List<Comment> showComments(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.COMMENT_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Comment>>> map = commentResponseToMap(response);
        
        List<Comment> coms = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Comment>>> entry : map.entrySet()) {
            List<Map<String, Comment>> list = entry.getValue();
            for (Map<String, Comment> innerMap : list) {
                for (Entry<String, Comment> innerEntry : innerMap.entrySet()) {
                    Comment c = innerEntry.getValue();
                    
                    if (c.Error != null) {
                        throw new Exception(c.Error);

                    } else {
                        coms.add(c);
                    }
                }
            }
        }

        return coms;
    }
    
    /**
     * Fetches camera operators for the id and flattens the reply in iteration order.
     */
    public List<CameraOperator> showCameraOperators(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.CAMERA_OPERATOR_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, CameraOperator>>> map = cameraOperatorResponseToMap(response);
        
        List<CameraOperator> cos = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, CameraOperator>>> entry : map.entrySet()) {
            List<Map<String, CameraOperator>> list = entry.getValue();
            for (Map<String, CameraOperator> innerMap : list) {
                for (Entry<String, CameraOperator> innerEntry : innerMap.entrySet()) {
                    CameraOperator ca = innerEntry.getValue();
                    
                    if (ca.Error != null) {
                        throw new Exception(ca.Error);

                    } else {
                        cos.add(ca);
                    }
                }
            }
        }

        return cos;
    }
    
    /**
     * Returns the areas for this id; a reply with no inner objects gives an empty list.
     */
    public List<Area> showAreas(int id) throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.AREA_TABLE+"\",\"id\":\""+id+"\"}", iv);
        String response = this.requestAndResponse("show", hexEncryptedRequest);
        
        Map<String, List<Map<String, Area>>> map = areaResponseToMap(response);
        
        List<Area> areas = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Area>>> entry : map.entrySet()) {
            List<Map<String, Area>> list = entry.getValue();
            for (Map<String, Area> innerMap : list) {
                for (Entry<String, Area> innerEntry : innerMap.entrySet()) {
                    Area area = innerEntry.getValue();
                    
                    if (area.Error != null) {
                        throw new Exception(area.Error);

                    } else {
                        areas.add(area);
                    }
                }
            }
        }

        return areas;
    }
    
    /**
     * Fetches every user row: the request names only the table and goes out under the view action,
     * and the reply is flattened exactly as in showUsers.
     */
    public List<User> viewUsers() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.USER_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, User>>> map = usersResponseToMap(response);
        
        List<User> us = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, User>>> entry : map.entrySet()) {
            List<Map<String, User>> list = entry.getValue();
            for (Map<String, User> innerMap : list) {
                for (Entry<String, User> innerEntry : innerMap.entrySet()) {
                    User u = innerEntry.getValue();
                    
                    if (u.Error != null) {
                        throw new Exception(u.Error);

                    } else {
                        us.add(u);
                    }
                }
            }
        }
        
        return us;
    }
    
    /**
     * Lists all system locations. The request has no id, and the reply is handled as in
     * showSystemLocations.
     */
    public List<SystemLocation> viewSystemLocations() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SYSTEM_LOCATION_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, SystemLocation>>> map = systemLocationsResponseToMap(response);
        
        List<SystemLocation> sls = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SystemLocation>>> entry : map.entrySet()) {
            List<Map<String, SystemLocation>> list = entry.getValue();
            for (Map<String, SystemLocation> innerMap : list) {
                for (Entry<String, SystemLocation> innerEntry : innerMap.entrySet()) {
                    SystemLocation sl = innerEntry.getValue();
                    
                    if (sl.Error != null) {
                        throw new Exception(sl.Error);

                    } else {
                        sls.add(sl);
                    }
                }
            }
        }
        
        return sls;
    }
    
    /**
     * Lists all units. The first value with Error set throws, and units collected before it are
     * dropped.
     */
    public List<Unit> viewUnits() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.UNIT_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Unit>>> map = unitsResponseToMap(response);
        
        List<Unit> us = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Unit>>> entry : map.entrySet()) {
            List<Map<String, Unit>> list = entry.getValue();
            for (Map<String, Unit> innerMap : list) {
                for (Entry<String, Unit> innerEntry : innerMap.entrySet()) {
                    Unit u = innerEntry.getValue();
                    
                    if (u.Error != null) {
                        throw new Exception(u.Error);

                    } else {
                        us.add(u);
                    }
                }
            }
        }
        
        return us;
    }
    
    /**
     * Lists every survey operator, decoded by surveyOperatorsResponseToMap and flattened into one
     * list.
     */
    public List<SurveyOperator> viewSurveyOperators() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SURVEY_OPERATOR_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, SurveyOperator>>> map = surveyOperatorsResponseToMap(response);
        
        List<SurveyOperator> sos = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SurveyOperator>>> entry : map.entrySet()) {
            List<Map<String, SurveyOperator>> list = entry.getValue();
            for (Map<String, SurveyOperator> innerMap : list) {
                for (Entry<String, SurveyOperator> innerEntry : innerMap.entrySet()) {
                    SurveyOperator so = innerEntry.getValue();
                    
                    if (so.Error != null) {
                        throw new Exception(so.Error);

                    } else {
                        sos.add(so);
                    }
                }
            }
        }
        
        return sos;
    }
    
    /**
     * Lists all streams; the list order is the order of the values in the reply.
     */
    public List<Stream> viewStreams() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.STREAM_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Stream>>> map = streamsResponseToMap(response);
        
        List<Stream> ss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Stream>>> entry : map.entrySet()) {
            List<Map<String, Stream>> list = entry.getValue();
            for (Map<String, Stream> innerMap : list) {
                for (Entry<String, Stream> innerEntry : innerMap.entrySet()) {
                    Stream s = innerEntry.getValue();
                    
                    if (s.Error != null) {
                        throw new Exception(s.Error);

                    } else {
                        ss.add(s);
                    }
                }
            }
        }

        return ss;
    }
    
    /**
     * Lists every survey serial row under the view action, which sends only the table name.
     */
    public List<SurveySerial> viewSurveySerials() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SURVEY_SERIAL_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, SurveySerial>>> map = surveySerialsResponseToMap(response);
        
        List<SurveySerial> sss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SurveySerial>>> entry : map.entrySet()) {
            List<Map<String, SurveySerial>> list = entry.getValue();
            for (Map<String, SurveySerial> innerMap : list) {
                for (Entry<String, SurveySerial> innerEntry : innerMap.entrySet()) {
                    SurveySerial ss = innerEntry.getValue();
                    
                    if (ss.Error != null) {
                        throw new Exception(ss.Error);

                    } else {
                        sss.add(ss);
                    }
                }
            }
        }

        return sss;
    }
    
    /**
     * Lists all search items; an empty reply object gives an empty list.
     */
    public List<SearchItem> viewSearchItems() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SEARCH_ITEM_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, SearchItem>>> map = searchItemsResponseToMap(response);
        
        List<SearchItem> ss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SearchItem>>> entry : map.entrySet()) {
            List<Map<String, SearchItem>> list = entry.getValue();
            for (Map<String, SearchItem> innerMap : list) {
                for (Entry<String, SearchItem> innerEntry : innerMap.entrySet()) {
                    SearchItem s = innerEntry.getValue();
                    
                    if (s.Error != null) {
                        throw new Exception(s.Error);

                    } else {
                        ss.add(s);
                    }
                }
            }
        }

        return ss;
    }
    
    /**
     * Lists every site. A single Error value in the reply fails the whole call.
     */
    public List<Site> viewSites() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SITE_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Site>>> map = sitesResponseToMap(response);
        
        List<Site> sites = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Site>>> entry : map.entrySet()) {
            List<Map<String, Site>> list = entry.getValue();
            for (Map<String, Site> innerMap : list) {
                for (Entry<String, Site> innerEntry : innerMap.entrySet()) {
                    Site s = innerEntry.getValue();
                    
                    if (s.Error != null) {
                        throw new Exception(s.Error);

                    } else {
                        sites.add(s);
                    }
                }
            }
        }

        return sites;
    }
    
    /**
     * Lists all specific locations, with keys at both map levels ignored.
     */
    public List<SpecificLocation> viewSpecificLocations() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.SPECIFIC_LOCATION_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, SpecificLocation>>> map = specificLocationsResponseToMap(response);
        
        List<SpecificLocation> sls = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, SpecificLocation>>> entry : map.entrySet()) {
            List<Map<String, SpecificLocation>> list = entry.getValue();
            for (Map<String, SpecificLocation> innerMap : list) {
                for (Entry<String, SpecificLocation> innerEntry : innerMap.entrySet()) {
                    SpecificLocation sl = innerEntry.getValue();
                    
                    if (sl.Error != null) {
                        throw new Exception(sl.Error);

                    } else {
                        sls.add(sl);
                    }
                }
            }
        }

        return sls;
    }
    
    /**
     * Lists every repair. Fields the reply leaves out stay at their Java defaults on each Repair.
     */
    public List<Repair> viewRepairs() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.REPAIR_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Repair>>> map = repairsResponseToMap(response);
        
        List<Repair> rs = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Repair>>> entry : map.entrySet()) {
            List<Map<String, Repair>> list = entry.getValue();
            for (Map<String, Repair> innerMap : list) {
                for (Entry<String, Repair> innerEntry : innerMap.entrySet()) {
                    Repair r = innerEntry.getValue();
                    
                    if (r.Error != null) {
                        throw new Exception(r.Error);

                    } else {
                        rs.add(r);
                    }
                }
            }
        }

        return rs;
    }
    
    /**
     * Lists all products, each checked for Error before it is added.
     */
    public List<Product> viewProducts() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.PRODUCT_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest); 
        
        Map<String, List<Map<String, Product>>> map = productsResponseToMap(response);
        
        List<Product> ps = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Product>>> entry : map.entrySet()) {
            List<Map<String, Product>> list = entry.getValue();
            for (Map<String, Product> innerMap : list) {
                for (Entry<String, Product> innerEntry : innerMap.entrySet()) {
                    Product p = innerEntry.getValue();
                    
                    if (p.Error != null) {
                        throw new Exception(p.Error);

                    } else {
                        ps.add(p);
                    }
                }
            }
        }

        return ps;
    }
    
    /**
     * Lists every plant survey, decrypted with the session IV and parsed by
     * plantSurveysResponseToMap.
     */
    public List<PlantSurvey> viewPlantSurveys() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.PLANT_SURVEY_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, PlantSurvey>>> map = plantSurveysResponseToMap(response);
        
        List<PlantSurvey> pss = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, PlantSurvey>>> entry : map.entrySet()) {
            List<Map<String, PlantSurvey>> list = entry.getValue();
            for (Map<String, PlantSurvey> innerMap : list) {
                for (Entry<String, PlantSurvey> innerEntry : innerMap.entrySet()) {
                    PlantSurvey ps = innerEntry.getValue();
                    
                    if (ps.Error != null) {
                        throw new Exception(ps.Error);

                    } else {
                        pss.add(ps);
                    }
                }
            }
        }

        return pss;
    }
    
    /**
     * Lists all plant descriptions in reply order.
     */
    public List<PlantDescription> viewPlantDescriptions() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.PLANT_DESCRIPTION_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, PlantDescription>>> map = plantDescriptionsResponseToMap(response);
        
        List<PlantDescription> pds = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, PlantDescription>>> entry : map.entrySet()) {
            List<Map<String, PlantDescription>> list = entry.getValue();
            for (Map<String, PlantDescription> innerMap : list) {
                for (Entry<String, PlantDescription> innerEntry : innerMap.entrySet()) {
                    PlantDescription pd = innerEntry.getValue();
                    
                    if (pd.Error != null) {
                        throw new Exception(pd.Error);

                    } else {
                        pds.add(pd);
                    }
                }
            }
        }

        return pds;
    }
    
    /**
     * Lists every row of the table named by Constants.KNPC_OPERATOR_DETAILS_TABLE.
     */
    public List<KNPCOperatorDetails> viewKNPCOperatorDetails() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.KNPC_OPERATOR_DETAILS_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, KNPCOperatorDetails>>> map = knpcOperatorDetailsResponseToMap(response);
        
        List<KNPCOperatorDetails> kods = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, KNPCOperatorDetails>>> entry : map.entrySet()) {
            List<Map<String, KNPCOperatorDetails>> list = entry.getValue();
            for (Map<String, KNPCOperatorDetails> innerMap : list) {
                for (Entry<String, KNPCOperatorDetails> innerEntry : innerMap.entrySet()) {
                    KNPCOperatorDetails kod = innerEntry.getValue();
                    
                    if (kod.Error != null) {
                        throw new Exception(kod.Error);

                    } else {
                        kods.add(kod);
                    }
                }
            }
        }

        return kods;
    }
    
    /**
     * Lists all measurement positions; the first value with Error aborts the call.
     */
    public List<MeasurementPosition> viewMeasurementPositions() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.MEASUREMENT_POSITION_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, MeasurementPosition>>> map = measurementPositionsResponseToMap(response);
        
        List<MeasurementPosition> mps = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, MeasurementPosition>>> entry : map.entrySet()) {
            List<Map<String, MeasurementPosition>> list = entry.getValue();
            for (Map<String, MeasurementPosition> innerMap : list) {
                for (Entry<String, MeasurementPosition> innerEntry : innerMap.entrySet()) {
                    MeasurementPosition mp = innerEntry.getValue();
                    
                    if (mp.Error != null) {
                        throw new Exception(mp.Error);

                    } else {
                        mps.add(mp);
                    }
                }
            }
        }

        return mps;
    }
    
    /**
     * Lists every equipment location. An empty reply gives an empty list.
     */
    public List<EquipmentLocation> viewEquipmentLocations() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_LOCATION_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentLocation>>> map = equipmentLocationsResponseToMap(response);
        
        List<EquipmentLocation> els = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentLocation>>> entry : map.entrySet()) {
            List<Map<String, EquipmentLocation>> list = entry.getValue();
            for (Map<String, EquipmentLocation> innerMap : list) {
                for (Entry<String, EquipmentLocation> innerEntry : innerMap.entrySet()) {
                    EquipmentLocation el = innerEntry.getValue();
                    
                    if (el.Error != null) {
                        throw new Exception(el.Error);

                    } else {
                        els.add(el);
                    }
                }
            }
        }

        return els;
    }
    
    /**
     * Lists all equipment types, flattened from the nested reply.
     */
    public List<EquipmentType> viewEquipmentTypes() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_TYPE_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentType>>> map = equipmentTypesResponseToMap(response);
        
        List<EquipmentType> ets = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentType>>> entry : map.entrySet()) {
            List<Map<String, EquipmentType>> list = entry.getValue();
            for (Map<String, EquipmentType> innerMap : list) {
                for (Entry<String, EquipmentType> innerEntry : innerMap.entrySet()) {
                    EquipmentType et = innerEntry.getValue();
                    
                    if (et.Error != null) {
                        throw new Exception(et.Error);

                    } else {
                        ets.add(et);
                    }
                }
            }
        }

        return ets;
    }
    
    /**
     * Lists every equipment size; values come back as Gson filled them.
     */
    public List<EquipmentSize> viewEquipmentSizes() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_SIZE_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentSize>>> map = equipmentSizesResponseToMap(response);
        
        List<EquipmentSize> eqs = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentSize>>> entry : map.entrySet()) {
            List<Map<String, EquipmentSize>> list = entry.getValue();
            for (Map<String, EquipmentSize> innerMap : list) {
                for (Entry<String, EquipmentSize> innerEntry : innerMap.entrySet()) {
                    EquipmentSize es = innerEntry.getValue();
                    
                    if (es.Error != null) {
                        throw new Exception(es.Error);

                    } else {
                        eqs.add(es);
                    }
                }
            }
        }

        return eqs;
    }
    
    /**
     * Lists every row of the table named by Constants.ENSERVE_OPERATOR_DETAILS_TABLE.
     */
    public List<EnserveOperatorDetails> viewEnserveOperatorDetails() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.ENSERVE_OPERATOR_DETAILS_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, EnserveOperatorDetails>>> map = enserveOperatorDetailsResponseToMap(response);
        
        List<EnserveOperatorDetails> eods = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EnserveOperatorDetails>>> entry : map.entrySet()) {
            List<Map<String, EnserveOperatorDetails>> list = entry.getValue();
            for (Map<String, EnserveOperatorDetails> innerMap : list) {
                for (Entry<String, EnserveOperatorDetails> innerEntry : innerMap.entrySet()) {
                    EnserveOperatorDetails eod = innerEntry.getValue();
                    
                    if (eod.Error != null) {
                        throw new Exception(eod.Error);

                    } else {
                        eods.add(eod);
                    }
                }
            }
        }

        return eods;
    }
    
    /**
     * Lists all equipment classes, throwing on the first value with Error.
     */
    public List<EquipmentClass> viewEquipmentClasses() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_CLASS_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentClass>>> map = equipmentClassesResponseToMap(response);
        
        List<EquipmentClass> ecs = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentClass>>> entry : map.entrySet()) {
            List<Map<String, EquipmentClass>> list = entry.getValue();
            for (Map<String, EquipmentClass> innerMap : list) {
                for (Entry<String, EquipmentClass> innerEntry : innerMap.entrySet()) {
                    EquipmentClass ec = innerEntry.getValue();
                    
                    if (ec.Error != null) {
                        throw new Exception(ec.Error);

                    } else {
                        ecs.add(ec);
                    }
                }
            }
        }

        return ecs;
    }
    
    /**
     * Lists every equipment description in reply order.
     */
    public List<EquipmentDescription> viewEquipmentDescriptions() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.EQUIPMENT_DESCRIPTION_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, EquipmentDescription>>> map = equipmentDescriptionsResponseToMap(response);
        
        List<EquipmentDescription> eds = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, EquipmentDescription>>> entry : map.entrySet()) {
            List<Map<String, EquipmentDescription>> list = entry.getValue();
            for (Map<String, EquipmentDescription> innerMap : list) {
                for (Entry<String, EquipmentDescription> innerEntry : innerMap.entrySet()) {
                    EquipmentDescription eqd = innerEntry.getValue();
                    
                    if (eqd.Error != null) {
                        throw new Exception(eqd.Error);

                    } else {
                        eds.add(eqd);
                    }
                }
            }
        }

        return eds;
    }
    
    /**
     * Lists all drawings, decoded by drawingsResponseToMap.
     */
    public List<Drawing> viewDrawings() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.DRAWING_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Drawing>>> map = drawingsResponseToMap(response);
        
        List<Drawing> ds = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Drawing>>> entry : map.entrySet()) {
            List<Map<String, Drawing>> list = entry.getValue();
            for (Map<String, Drawing> innerMap : list) {
                for (Entry<String, Drawing> innerEntry : innerMap.entrySet()) {
                    Drawing c = innerEntry.getValue();
                    
                    if (c.Error != null) {
                        throw new Exception(c.Error);

                    } else {
                        ds.add(c);
                    }
                }
            }
        }

        return ds;
    }
    
    /**
     * Lists every comment row under the view action.
     */
    public List<Comment> viewComments() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.COMMENT_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Comment>>> map = commentResponseToMap(response);
        
        List<Comment> coms = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Comment>>> entry : map.entrySet()) {
            List<Map<String, Comment>> list = entry.getValue();
            for (Map<String, Comment> innerMap : list) {
                for (Entry<String, Comment> innerEntry : innerMap.entrySet()) {
                    Comment c = innerEntry.getValue();
                    
                    if (c.Error != null) {
                        throw new Exception(c.Error);

                    } else {
                        coms.add(c);
                    }
                }
            }
        }

        return coms;
    }
    
    /**
     * Lists all camera operators, flattened from the nested reply.
     */
    public List<CameraOperator> viewCameraOperators() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.CAMERA_OPERATOR_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, CameraOperator>>> map = cameraOperatorResponseToMap(response);
        
        List<CameraOperator> cos = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, CameraOperator>>> entry : map.entrySet()) {
            List<Map<String, CameraOperator>> list = entry.getValue();
            for (Map<String, CameraOperator> innerMap : list) {
                for (Entry<String, CameraOperator> innerEntry : innerMap.entrySet()) {
                    CameraOperator ca = innerEntry.getValue();
                    
                    if (ca.Error != null) {
                        throw new Exception(ca.Error);

                    } else {
                        cos.add(ca);
                    }
                }
            }
        }

        return cos;
    }
    
    /**
     * Lists every camera serial row, decoded by cameraSerialResponseToMap.
     */
    public List<CameraSerial> viewCameraSerials() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.CAMERA_SERIAL_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, CameraSerial>>> map = cameraSerialResponseToMap(response);
        
        List<CameraSerial> css = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, CameraSerial>>> entry : map.entrySet()) {
            List<Map<String, CameraSerial>> list = entry.getValue();
            for (Map<String, CameraSerial> innerMap : list) {
                for (Entry<String, CameraSerial> innerEntry : innerMap.entrySet()) {
                    CameraSerial cs = innerEntry.getValue();
                    
                    if (cs.Error != null) {
                        throw new Exception(cs.Error);

                    } else {
                        css.add(cs);
                    }
                }
            }
        }

        return css;
    }
    
    /**
     * Lists all areas; a reply with no inner objects gives an empty list.
     */
    public List<Area> viewAreas() throws Exception {
        String hexEncryptedRequest = AesUtils.encrypt("{\"table\":\""+Constants.AREA_TABLE+"\"}", iv);
        String response = this.requestAndResponse("view", hexEncryptedRequest);
        
        Map<String, List<Map<String, Area>>> map = areaResponseToMap(response);
        
        List<Area> areas = new ArrayList<>();
        
        for (Map.Entry<String, List<Map<String, Area>>> entry : map.entrySet()) {
            List<Map<String, Area>> list = entry.getValue();
            for (Map<String, Area> innerMap : list) {
                for (Entry<String, Area> innerEntry : innerMap.entrySet()) {
                    Area area = innerEntry.getValue();
                    
                    if (area.Error != null) {
                        throw new Exception(area.Error);

                    } else {
                        areas.add(area);
                    }
                }
            }
        }

        return areas;
    }
    
    /**
     * Decrypts a reply with the session IV and lets Gson build the nested map of User objects.
     * JSON fields with no matching field are skipped, and malformed text raises
     * JsonSyntaxException.
     */
    private Map<String, List<Map<String, User>>> usersResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, User>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, User>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Same decrypt-then-parse step, typed for SystemLocation; it is shared by showSystemLocations
     * and viewSystemLocations.
     */
    private Map<String, List<Map<String, SystemLocation>>> systemLocationsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, SystemLocation>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, SystemLocation>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts and parses a unit reply into the nested map shape that the unit show and view loops
     * walk.
     */
    private Map<String, List<Map<String, Unit>>> unitsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Unit>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Unit>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for survey operator replies; the TypeToken is what gives Gson the
     * SurveyOperator element type.
     */
    private Map<String, List<Map<String, SurveyOperator>>> surveyOperatorsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, SurveyOperator>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, SurveyOperator>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts a stream reply and parses it into maps of Stream objects.
     */
    private Map<String, List<Map<String, Stream>>> streamsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Stream>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Stream>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for survey serial replies.
     */
    private Map<String, List<Map<String, SurveySerial>>> surveySerialsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, SurveySerial>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, SurveySerial>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts and parses search item replies for both showSearchItems and viewSearchItems.
     */
    private Map<String, List<Map<String, SearchItem>>> searchItemsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, SearchItem>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, SearchItem>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Turns an encrypted site reply into the nested map of Site objects.
     */
    private Map<String, List<Map<String, Site>>> sitesResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Site>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Site>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for specific location replies.
     */
    private Map<String, List<Map<String, SpecificLocation>>> specificLocationsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, SpecificLocation>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, SpecificLocation>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts a repair reply and parses it into maps of Repair objects.
     */
    private Map<String, List<Map<String, Repair>>> repairsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Repair>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Repair>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Turns an encrypted product reply into the nested map of Product objects.
     */
    private Map<String, List<Map<String, Product>>> productsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Product>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Product>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for plant survey replies.
     */
    private Map<String, List<Map<String, PlantSurvey>>> plantSurveysResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, PlantSurvey>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, PlantSurvey>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts and parses plant description replies into the nested map shape.
     */
    private Map<String, List<Map<String, PlantDescription>>> plantDescriptionsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, PlantDescription>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, PlantDescription>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for measurement position replies.
     */
    private Map<String, List<Map<String, MeasurementPosition>>> measurementPositionsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, MeasurementPosition>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, MeasurementPosition>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts replies for the table named by Constants.KNPC_OPERATOR_DETAILS_TABLE into
     * KNPCOperatorDetails objects.
     */
    private Map<String, List<Map<String, KNPCOperatorDetails>>> knpcOperatorDetailsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, KNPCOperatorDetails>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, KNPCOperatorDetails>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for equipment size replies.
     */
    private Map<String, List<Map<String, EquipmentSize>>> equipmentSizesResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, EquipmentSize>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, EquipmentSize>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts and parses equipment location replies.
     */
    private Map<String, List<Map<String, EquipmentLocation>>> equipmentLocationsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, EquipmentLocation>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, EquipmentLocation>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Turns an encrypted equipment type reply into maps of EquipmentType objects.
     */
    private Map<String, List<Map<String, EquipmentType>>> equipmentTypesResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, EquipmentType>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, EquipmentType>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts replies for the table named by Constants.ENSERVE_OPERATOR_DETAILS_TABLE into
     * EnserveOperatorDetails objects.
     */
    private Map<String, List<Map<String, EnserveOperatorDetails>>> enserveOperatorDetailsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, EnserveOperatorDetails>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, EnserveOperatorDetails>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for equipment class replies.
     */
    private Map<String, List<Map<String, EquipmentClass>>> equipmentClassesResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, EquipmentClass>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, EquipmentClass>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts and parses equipment description replies.
     */
    private Map<String, List<Map<String, EquipmentDescription>>> equipmentDescriptionsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, EquipmentDescription>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, EquipmentDescription>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Turns an encrypted drawing reply into maps of Drawing objects.
     */
    private Map<String, List<Map<String, Drawing>>> drawingsResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Drawing>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Drawing>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for comment replies.
     */
    private Map<String, List<Map<String, Comment>>> commentResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Comment>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Comment>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts and parses camera operator replies.
     */
    private Map<String, List<Map<String, CameraOperator>>> cameraOperatorResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, CameraOperator>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, CameraOperator>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Typed decrypt-and-parse for camera serial replies, used only by viewCameraSerials.
     */
    private Map<String, List<Map<String, CameraSerial>>> cameraSerialResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, CameraSerial>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, CameraSerial>>>>() {
        }.getType());

        return map;
    }
    
    /**
     * Decrypts an area reply and parses it into maps of Area objects.
     */
    private Map<String, List<Map<String, Area>>> areaResponseToMap(String response) throws Exception {
        
        String decryptedReponse = AesUtils.decrypt(response, iv);

        Map<String, List<Map<String, Area>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, Area>>>>() {
        }.getType());

        return map;
    }

    /**
     * Turns the raw, unencrypted login reply into a map of LoginResponse objects. It expects the
     * text to be exactly {"Posts":[ followed by one object and then ]}: the prefix is removed
     * wherever it appears, and the last two characters are cut.
     */
    private Map<String, LoginResponse> loginResponseToMap(String response) throws JsonSyntaxException {
        // Unwrap the single object from its {"Posts":[ ... ]} envelope
        String json = response.replace("{\"Posts\":[", "");
        // For {"Posts":[{"k":{}}]}, the replace leaves {"k":{}}]}, and dropping the last two
        // characters gives {"k":{}}; a reply that ends in whitespace would lose the wrong
        // characters.
        json = json.substring(0, json.length() - 2);

        // Gson throws JsonSyntaxException if the unwrapped text is not a JSON object of
        // LoginResponse values.
        Map<String, LoginResponse> map = new Gson().fromJson(json, new TypeToken<Map<String, LoginResponse>>() {
        }.getType());

        return map;
    }
    
    /**
     * Unwraps the reply the same way as loginResponseToMap, typed for LogoutResponse; the text is
     * read as is, not decrypted.
     */
    private Map<String, LogoutResponse> logoutResponseToMap(String response) throws JsonSyntaxException {
        // Unwrap the single object from its {"Posts":[ ... ]} envelope
        String json = response.replace("{\"Posts\":[", "");
        // Drops the closing ]} left after the prefix is removed; if fewer than two characters
        // remain after the replace, this raises StringIndexOutOfBoundsException.
        json = json.substring(0, json.length() - 2);

        Map<String, LogoutResponse> map = new Gson().fromJson(json, new TypeToken<Map<String, LogoutResponse>>() {
        }.getType());

        return map;
    }
    
    /**
     * Posts an already encrypted update request with the session key and returns the server's
     * Updated flag. Only the first inner entry decides: an Error there throws, otherwise Updated
     * is compared with "true" ignoring case, and a reply with no entries gives false.
     */
    private boolean requestUpdateAndReturnResult(String hexEncryptedRequest) throws Exception, JsonSyntaxException {
        // Values are added in the same order that requestAndResponse uses: the action first, then
        // sessionKey.
        postHelper.addPostValue("update", hexEncryptedRequest);
        postHelper.addPostValue("sessionKey", sessionKey);

        String response = postHelper.sendPostWithReturnValue();
        // The update reply comes back encrypted with the session IV, like the show and view
        // replies.
        String decryptedReponse = AesUtils.decrypt(response, iv);
        
        Map<String, List<Map<String, UpdateResponse>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, UpdateResponse>>>>() {
        }.getType());

        for (Map.Entry<String, List<Map<String, UpdateResponse>>> entry : map.entrySet()) {
            List<Map<String, UpdateResponse>> list = entry.getValue();
            for (Map<String, UpdateResponse> innerMap : list) {
                for (Entry<String, UpdateResponse> innerEntry : innerMap.entrySet()) {
                    UpdateResponse ur = innerEntry.getValue();
                    if (ur.Error != null) {
                        throw new Exception(ur.Error);

                    } else {
                        // Updated must be present when Error is null, because equalsIgnoreCase is
                        // called on it.
                        return ur.Updated.equalsIgnoreCase("true");
                    }
                }
            }
        }

        // Reached for a reply with no inner objects, such as {} or {"x":[]}.
        return false;
    }
    
    /**
     * Same flow as requestUpdateAndReturnResult under the add action, returning the first Added
     * flag or throwing the first Error.
     */
    private boolean requestAddAndReturnResult(String hexEncryptedRequest) throws Exception, JsonSyntaxException {
        postHelper.addPostValue("add", hexEncryptedRequest);
        postHelper.addPostValue("sessionKey", sessionKey);

        String response = postHelper.sendPostWithReturnValue();
        // The add reply is decrypted with the session IV before parsing.
        String decryptedReponse = AesUtils.decrypt(response, iv);
        
        Map<String, List<Map<String, AddResponse>>> map = new Gson().fromJson(decryptedReponse, new TypeToken<Map<String, List<Map<String, AddResponse>>>>() {
        }.getType());

        for (Map.Entry<String, List<Map<String, AddResponse>>> entry : map.entrySet()) {
            List<Map<String, AddResponse>> list = entry.getValue();
            for (Map<String, AddResponse> innerMap : list) {
                for (Entry<String, AddResponse> innerEntry : innerMap.entrySet()) {
                    AddResponse ar = innerEntry.getValue();
                    if (ar.Error != null) {
                        throw new Exception(ar.Error);

                    } else {
                        // Added must be present when Error is null. "true" in any case gives true,
                        // and anything else gives false.
                        return ar.Added.equalsIgnoreCase("true");
                    }
                }
            }
        }

        // Reached only when the reply holds no inner entry.
        return false;
    }
    
    private static String jsonEscape(String value) {
        String quoted = new Gson().toJson(String.valueOf(value));
        // toJson of a String always yields a quoted literal here, so dropping the first and last
        // character leaves only the escaped content.
        return quoted.substring(1, quoted.length() - 1);
    }
    
    /**
     * Sends one action and value pair plus the session key, then returns the raw reply without
     * decrypting it; data calls decrypt the reply, while login and logout read it as is. During
     * the first login sessionKey is still null when it is posted.
     */
    private String requestAndResponse(String action, String request) throws UnsupportedEncodingException {
        postHelper.addPostValue(action, request);
        postHelper.addPostValue("sessionKey", sessionKey);

        return postHelper.sendPostWithReturnValue();
    }
}
