/*
 * Builds a Tomcat JDBC connection pool from a classpath properties file and hands out connections
 * from it. The constructor calls init, which loads the file, copies each setting into
 * PoolProperties and attaches them to the DataSource. getConnection borrows from that DataSource
 * and close shuts it down, so all borrowing must happen before close.
 */
package com.jaltelio.process.sql;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.tomcat.jdbc.pool.DataSource;
import org.apache.tomcat.jdbc.pool.PoolProperties;

public class TomcatConnectPool {
    /**
     * Created once in init and shared by getConnection and close.
     */
    private DataSource datasource;

    public TomcatConnectPool(String propertyFileName) {
        this.init(propertyFileName);
    }

    private void init(String propertyFileName) {
        datasource = new DataSource();

        Properties property = new Properties();
        // Resource lookup goes through the class loader, so the name is resolved from the
        // classpath root.
        //加载输入流
        try (InputStream input = TomcatConnectPool.class.getClassLoader().getResourceAsStream(propertyFileName)) {
            // If the resource is not found, getResourceAsStream returns null and Properties.load
            // throws NullPointerException, which this catch does not handle.
            property.load(input);
        } catch (IOException e) {
            // Wraps read failures as unchecked, so the constructor need not declare IOException.
            throw new UncheckedIOException(e);
        }

        PoolProperties p = new PoolProperties();
        p.setUrl(property.getProperty("jdbc.url"));
        p.setDriverClassName(property.getProperty("driver.name"));
        p.setUsername(property.getProperty("username"));
        p.setPassword(property.getProperty("password"));
        // Boolean.parseBoolean yields false for a missing key or for any value other than "true"
        // in any case, so absent flags are off.
        p.setJmxEnabled(Boolean.parseBoolean(property.getProperty("JmxEnabled")));
        p.setTestWhileIdle(Boolean.parseBoolean(property.getProperty("TestWhileIdle")));
        p.setTestOnBorrow(Boolean.parseBoolean(property.getProperty("TestOnBorrow")));
        p.setValidationQuery(property.getProperty("ValidationQuery"));
        p.setTestOnReturn(Boolean.parseBoolean(property.getProperty("TestOnReturn")));
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric value, so
        // every numeric key must be present; for example ValidationInterval=30000 becomes 30000.
        p.setValidationInterval(Integer.parseInt(property.getProperty("ValidationInterval")));
        p.setTimeBetweenEvictionRunsMillis(Integer.parseInt(property.getProperty("TimeBetweenEvictionRunsMillis")));
        p.setMaxActive(Integer.parseInt(property.getProperty("MaxActive")));
        p.setInitialSize(Integer.parseInt(property.getProperty("InitialSize")));
        p.setMaxWait(Integer.parseInt(property.getProperty("MaxWait")));
        p.setRemoveAbandonedTimeout(Integer.parseInt(property.getProperty("RemoveAbandonedTimeout")));
        p.setMinEvictableIdleTimeMillis(Integer.parseInt(property.getProperty("MinEvictableIdleTimeMillis")));
        p.setMinIdle(Integer.parseInt(property.getProperty("MinIdle")));
        p.setMaxIdle(Integer.parseInt(property.getProperty("MaxIdle")));
        p.setLogAbandoned(Boolean.parseBoolean(property.getProperty("LogAbandoned")));
        p.setRemoveAbandoned(Boolean.parseBoolean(property.getProperty("RemoveAbandoned")));
        // Passed through as the raw string; a missing key gives null.
        p.setJdbcInterceptors(property.getProperty("JdbcInterceptors"));
        datasource.setPoolProperties(p);
    }

    public Connection getConnection() {
        Connection connect = null;
        try {
            connect = datasource.getConnection();
        } catch (SQLException e) {
            // On failure the stack trace is printed and null is returned, so callers must check
            // the result for null.
            e.printStackTrace();
        }
        return connect;
    }

    // 关闭连接池
    public void close() {
        // Guards against a null datasource, although init assigns it before loading the
        // properties.
        if (datasource != null) {
            datasource.close();
        }
    }
}
