/*
 * Measurement units whose toString returns the given label, such as PPM, not the constant name.
 */
package jalvavex.utilities;

public enum Units {
    PPM("PPM", 0);
    
    private final String stringValue;
    private final int intValue;
    
    private Units(String toString, int value){
        stringValue = toString;
        intValue = value;
    }
    
    @Override
    public String toString(){
        return stringValue;
    } 
}
