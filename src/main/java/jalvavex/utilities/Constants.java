/*
 * Holds the AES key and one table name string per entity class, each matching its class name. KEY
 * is read from the key system property once, when this class is first loaded, so the property has
 * to be set before any code touches Constants; AES accepts 16, 24 or 32 key bytes, and the default
 * value gives 16.
 */
package jalvavex.utilities;

public class Constants {
        
    // The AES key shared with the service: the system property key sets it
    public static final String KEY = System.getProperty("key", "abcdefghijklmnop");
    /**
     * Unlike KEY these fields are not final, so each one holds whatever value was last assigned.
     */
    public static String AREA_TABLE = "Area";
    public static String CAMERA_OPERATOR_TABLE = "CameraOperator";
    public static String CAMERA_SERIAL_TABLE = "CameraSerial";
    public static String COMMENT_TABLE = "Comment";
    public static String DRAWING_TABLE = "Drawing";
    public static String ENSERVE_OPERATOR_DETAILS_TABLE = "EnserveOperatorDetails";
    public static String EQUIPMENT_CLASS_TABLE = "EquipmentClass";  
    public static String EQUIPMENT_DESCRIPTION_TABLE = "EquipmentDescription";  
    public static String EQUIPMENT_LOCATION_TABLE = "EquipmentLocation";
    public static String EQUIPMENT_SIZE_TABLE = "EquipmentSize";
    public static String EQUIPMENT_TYPE_TABLE = "EquipmentType";
    public static String KNPC_OPERATOR_DETAILS_TABLE = "KNPCOperatorDetails";
    public static String MEASUREMENT_POSITION_TABLE = "MeasurementPosition";
    public static String PLANT_DESCRIPTION_TABLE = "PlantDescription";
    public static String PLANT_SURVEY_TABLE = "PlantSurvey";
    public static String PRODUCT_TABLE = "Product";
    public static String REPAIR_TABLE = "Repair";
    public static String SEARCH_ITEM_TABLE= "SearchItem";
    public static String SITE_TABLE = "Site";
    public static String SPECIFIC_LOCATION_TABLE = "SpecificLocation";
    public static String STREAM_TABLE = "Stream";
    public static String SURVEY_OPERATOR_TABLE = "SurveyOperator";
    public static String SURVEY_SERIAL_TABLE = "SurveySerial";
    public static String SYSTEM_LOCATION_TABLE = "SystemLocation";
    public static String UNIT_TABLE = "Unit";
    public static String USER_TABLE = "User";
    /**
     * The same User name in square brackets, the identifier quoting some SQL dialects need when a
     * name is also a keyword.
     */
    public static String USER_TABLE_BRACKETED = "[User]";
}
