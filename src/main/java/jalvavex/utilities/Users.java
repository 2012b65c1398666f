/*
 * The two user kinds, whose toString returns the labels Enserve and KNPC rather than the constant
 * names.
 */
package jalvavex.utilities;

public enum Users {
    ENSERVE("Enserve", 0),
    KNPC("KNPC", 1);
    
    private final String stringValue;
    private final int intValue;
    
    private Users(String toString, int value){
        stringValue = toString;
        intValue = value;
    }
    
    @Override
    public String toString(){
        return stringValue;
    }
}
