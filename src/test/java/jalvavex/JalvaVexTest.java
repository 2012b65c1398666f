/*
 * Runs JalvaVex.main end to end against a stub service, passing the address and credentials as
 * system properties and capturing everything main prints. Each call starts its own stub on a free
 * loopback port. The finally block restores System.out and stops the stub even if main throws.
 */
package jalvavex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import jalvavex.stubs.WebServiceStub;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class JalvaVexTest {

    private static String runMain(String password) throws Exception {
        WebServiceStub service = new WebServiceStub(0, "admin", "secret");
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setProperty("ip", "127.0.0.1");
            System.setProperty("port", String.valueOf(service.port()));
            System.setProperty("username", "admin");
            System.setProperty("password", password);
            System.setOut(new PrintStream(printed, true));
            JalvaVex.main(new String[0]);
        } finally {
            System.setOut(out);
            service.stop();
        }
        // Line separators become \n so the expected strings match on every platform.
        return printed.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void logsInAndOutWithTheSettings() throws Exception {
        assertEquals("Login Success!\nLogged out\n", runMain("secret"));
    }

    @Test
    public void printsTheLoginErrorThenBothLogouts() throws Exception {
        assertEquals("Wrong username or password\nUnknown session key\nUnknown session key\n", runMain("wrong"));
    }
}
