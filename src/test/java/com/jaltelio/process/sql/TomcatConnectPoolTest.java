/*
 * Checks TomcatConnectPool against an in-memory H2 database. A pooled connection creates, fills
 * and reads a table. After the pool is closed, a fresh connection to the same database no longer
 * finds that table.
 */
package com.jaltelio.process.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

public class TomcatConnectPoolTest {

    @Test
    public void poolServesConnectionsUntilClosed() throws Exception {
        TomcatConnectPool pool = new TomcatConnectPool("h2-pool.properties");
        try (Connection connection = pool.getConnection(); Statement statement = connection.createStatement()) {
            statement.execute("CREATE TABLE judgement(id INT)");
            statement.execute("INSERT INTO judgement VALUES (7)");
            ResultSet rs = statement.executeQuery("SELECT id FROM judgement");
            rs.next();
            assertEquals(7, rs.getInt(1));
        }

        // The connection was closed by the try block first, so closing the pool leaves no open
        // connection holding the database.
        pool.close();

        // the in-memory database lives only while a connection is open, so after close it is new
        try (Connection connection = DriverManager.getConnection("jdbc:h2:mem:paladin", "sa", "");
             ResultSet rs = connection.getMetaData().getTables(null, null, "JUDGEMENT", null)) {
            // H2 stores unquoted names in upper case, which is why the lookup uses JUDGEMENT.
            assertFalse(rs.next());
        }
    }
}
