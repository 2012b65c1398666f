/*
 * Stand-in for the project's web service (index.php, which is not in this repository), for the
 * tests and for trying the client on this machine. It answers the protocol that WebServiceUtils
 * speaks (../shared/PROTOCOL.md) over an in-memory H2 store laid out by schema.sql beside it.
 */
package jalvavex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import jalvavex.utilities.AesUtils;
import jalvavex.utilities.HexUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.IvParameterSpec;

public class WebServiceStub {

    private static final List<String> ENCRYPTED_ACTIONS = List.of("add", "update", "delete", "show", "view");

    private final SecureRandom random = new SecureRandom();
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());
    // Each base table of the schema with its columns: the only names that go into SQL
    private final Map<String, Set<String>> columns = new HashMap<>();
    private final Connection db;
    private final HttpServer server;

    public WebServiceStub(int port, String username, String password) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:;DATABASE_TO_UPPER=FALSE");
        db.createStatement().execute("RUNSCRIPT FROM 'classpath:/schema.sql'");
        try (ResultSet rs = db.getMetaData().getColumns(null, "PUBLIC", null, null)) {
            while (rs.next()) {
                if (!rs.getString("TABLE_NAME").endsWith("View")) {
                    columns.computeIfAbsent(rs.getString("TABLE_NAME"), t -> new HashSet<>()).add(rs.getString("COLUMN_NAME"));
                }
            }
        }
        JsonObject firstUser = new JsonObject();
        firstUser.addProperty("username", username);
        firstUser.addProperty("password", password);
        firstUser.addProperty("type", "Enserve");
        run("add", "User", firstUser);

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/index.php", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() throws SQLException {
        server.stop(0);
        db.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8), nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String answer;
        try {
            answer = answer(form);
        } catch (Exception ex) {
            // Without a session key long enough for an IV the error can only go back in plain text
            answer = posts(List.of(Map.of("Error", String.valueOf(ex.getMessage()))));
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(Map<String, String> form) throws Exception {
        if (form.containsKey("login")) {
            return posts(List.of(login(JsonParser.parseString(form.get("login")).getAsJsonObject())));
        }
        if (form.containsKey("logout")) {
            String key = JsonParser.parseString(form.get("logout")).getAsJsonObject().get("SessionKey").getAsString();
            return posts(List.of(sessions.remove(key) ? Map.of("Success", "Logged out") : Map.of("Error", "Unknown session key")));
        }
        String key = form.getOrDefault("sessionKey", "");
        IvParameterSpec iv = new IvParameterSpec(key.substring(0, 16).getBytes());
        List<Map<String, String>> rows;
        try {
            String action = ENCRYPTED_ACTIONS.stream().filter(form::containsKey).findFirst().orElseThrow(() -> new Exception("Unknown action"));
            if (!sessions.contains(key)) {
                throw new Exception("Unknown session key");
            }
            JsonObject request = JsonParser.parseString(AesUtils.decrypt(form.get(action), iv)).getAsJsonObject();
            rows = run(action, request.remove("table").getAsString(), request);
        } catch (Exception ex) {
            rows = List.of(Map.of("Error", String.valueOf(ex.getMessage())));
        }
        return AesUtils.encrypt(posts(rows), iv);
    }

    private Map<String, String> login(JsonObject request) throws Exception {
        try (PreparedStatement st = prepare("SELECT salt, hashedPassword FROM \"User\" WHERE username = ?", List.of(request.get("username").getAsString()))) {
            ResultSet rs = st.executeQuery();
            if (rs.next() && hash(rs.getString(1), request.get("password").getAsString()).equals(rs.getString(2))) {
                String key = randomHex();
                sessions.add(key);
                return Map.of("SessionKey", key);
            }
        }
        return Map.of("Error", "Wrong username or password");
    }

    private List<Map<String, String>> run(String action, String requestedTable, JsonObject request) throws Exception {
        Set<String> tableColumns = columns.get(requestedTable);
        if (tableColumns == null) {
            throw new Exception("Unknown table " + requestedTable);
        }
        String table = "\"" + requestedTable + "\"";
        String id = request.has("id") ? request.remove("id").getAsString() : null;
        if (action.equals("show")) {
            return select("SELECT * FROM \"" + requestedTable + "View\" WHERE id = ?", List.of(id));
        }
        if (action.equals("view")) {
            return select("SELECT * FROM \"" + requestedTable + "View\" ORDER BY id", List.of());
        }
        if (action.equals("delete")) {
            return changed(execute("DELETE FROM " + table + " WHERE id = ?", List.of(id)), "Deleted", requestedTable, id);
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : request.keySet()) {
            String value = request.get(name).getAsString();
            if (name.equals("password") && tableColumns.contains("hashedPassword")) {
                fields.put("salt", randomHex());
                fields.put("hashedPassword", hash(fields.get("salt"), value));
            } else if (tableColumns.contains(name)) {
                fields.put(name, value);
            } else {
                throw new Exception("Unknown field " + name + " of " + requestedTable);
            }
        }
        List<String> values = new ArrayList<>(fields.values());
        if (action.equals("add")) {
            execute("INSERT INTO " + table + " (\"" + String.join("\", \"", fields.keySet()) + "\") VALUES (" + String.join(", ", Collections.nCopies(fields.size(), "?")) + ")", values);
            return List.of(Map.of("Added", "true"));
        }
        values.add(id);
        return changed(execute("UPDATE " + table + " SET \"" + String.join("\" = ?, \"", fields.keySet()) + "\" = ? WHERE id = ?", values), "Updated", requestedTable, id);
    }

    private static List<Map<String, String>> changed(int count, String result, String table, String id) throws Exception {
        if (count == 0) {
            throw new Exception("No " + table + " has id " + id);
        }
        return List.of(Map.of(result, "true"));
    }

    private PreparedStatement prepare(String sql, List<String> values) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < values.size(); i++) {
            st.setString(i + 1, values.get(i));
        }
        return st;
    }

    private int execute(String sql, List<String> values) throws SQLException {
        try (PreparedStatement st = prepare(sql, values)) {
            return st.executeUpdate();
        }
    }

    private List<Map<String, String>> select(String sql, List<String> values) throws SQLException {
        try (PreparedStatement st = prepare(sql, values)) {
            ResultSet rs = st.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            List<Map<String, String>> rows = new ArrayList<>();
            while (rs.next()) {
                Map<String, String> row = new LinkedHashMap<>();
                for (int c = 1; c <= md.getColumnCount(); c++) {
                    row.put(md.getColumnLabel(c), rs.getString(c));
                }
                rows.add(row);
            }
            return rows;
        }
    }

    private static String posts(List<Map<String, String>> rows) {
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, String> row : rows) {
            posts.add(Map.of("Post", row));
        }
        return new Gson().toJson(Map.of("Posts", posts));
    }

    private static String hash(String salt, String password) throws Exception {
        return HexUtils.byteArrayToHexString(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexUtils.byteArrayToHexString(bytes);
    }

    /** Starts the stand-in: port, then the first user's username and password. It runs until stopped. */
    public static void main(String[] args) throws Exception {
        WebServiceStub stub = new WebServiceStub(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("Web service stand-in at http://localhost:" + stub.port() + "/index.php");
    }
}
