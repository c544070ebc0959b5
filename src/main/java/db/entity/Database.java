/*
 * Maps annotated entity classes to H2 tables through reflection and JDBC, and keeps a process-wide
 * cache of entities that were loaded or saved. getInstance creates the single instance, the cache
 * map and the static connection, and reopens the connection when it is missing or closed. A
 * class's Table annotation names its table, and fields carrying both Column and ColumnType become
 * its columns. Reads check the cache first, query loads each matching id through load, and saves
 * and deletes update the cache afterwards. SQL and reflection errors are printed and turned into
 * 0, false, or empty or partial lists instead of being thrown.
 */
package db.entity;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

public class Database {
    private static Database instance = null;
    /**
     * Static, so every caller shares one connection; connect replaces it and getInstance checks it
     * before returning.
     */
    private static Connection connection;
    /**
     * Maps cacheKey(class id, entity id) to the live entity object, so changes a caller makes to a
     * returned entity are seen by later lookups.
     */
    private static HashMap<Long, Entity> cache = null;

    private Database() {
        try {
            // Loads the H2 driver class so DriverManager can open jdbc:h2 URLs; a failure is only
            // printed.
            Class.forName("org.h2.Driver");
        } catch (ClassNotFoundException e) {
            System.out.println(e);
        }

    }

    public static Database getInstance() {
        // The map is created before the instance, so cache methods can rely on it once any caller
        // holds the instance.
        if (cache == null) {
            cache = new HashMap();
        }

        if (instance == null) {
            instance = new Database();
            // If this first connect fails, connection is still null and the check below tries once
            // more.
            instance.connect();
        }

        if (connection == null) {
            instance.connect();
        } else {
            try {
                // A connection closed by disconnect is replaced here on the next call.
                if (connection.isClosed()) {
                    instance.connect();
                }
            } catch (SQLException e) {
                System.out.println("Microerror" + e);
            }
        }

        return instance;
    }

    private void closeConnection() {
        try {
            // The field keeps pointing at the closed connection; getInstance's isClosed check is
            // what triggers a reopen.
            if (connection != null && !connection.isClosed()) {
                connection.close();
            }
        } catch (SQLException e) {
            System.out.println("Microerror" + e);
        }

    }

    /**
     * Returns the number of rows removed, or 0 without a Table annotation or on an SQL error. On
     * an error posBorrar is skipped and the cache entry stays.
     */
    public int delete(Entity entity) {
        if (entity.getClass().isAnnotationPresent(Table.class)) {
            Table table = entity.getClass().getAnnotation(Table.class);
            String nombreTabla = table.value();
            int id = entity.getId();

            try {
                entity.preBorrar();
                PreparedStatement ps = connection.prepareStatement("DELETE FROM " + nombreTabla + " WHERE id = ?");
                ps.setInt(1, id);
                int resultado = ps.executeUpdate();
                // Removed even when no row matched, so the next load reads from the table.
                cache.remove(cacheKey(entity.getIdClase(), id));
                entity.posBorrar();
                ps.close();
                return resultado;
            } catch (SQLException e) {
                System.out.println("Microerror" + e.toString());
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Returns the entity's id, or 0. With keepId false, id 0 inserts under a new id and any other
     * id updates in place; with keepId true every call inserts, using the entity's own id when it
     * has one.
     */
    public int saveRecord(Entity entity, Boolean keepId) {
        int id = 0;
        if (entity.getClass().isAnnotationPresent(Table.class)) {
            Table table = entity.getClass().getAnnotation(Table.class);
            String tableName = table.value();

            try {
                // A new record takes the next free id; an id of 0 afterwards means "update"
                if (entity.getId() == 0) {
                    Statement st = connection.createStatement();
                    // Example: ids 1, 2 and 5 give 6; an empty table gives coalesce 0, so id 1.
                    ResultSet resultSet = st.executeQuery("SELECT coalesce(MAX(id),0) as id FROM " + tableName + " where id>0");
                    if (resultSet.next()) {
                        id = resultSet.getInt("id") + 1;
                    }
                    st.close();

                    // Set first, so a class whose id field is itself a column writes this new
                    // value in the insert.
                    entity.setId(id);
                }

                if (keepId) {
                    id = entity.getId();
                }

                // getDeclaredFields sees only fields declared by the concrete class, so columns
                // declared in a superclass are neither written here nor read in fetch.
                Class c = Class.forName(entity.getClass().getCanonicalName());
                Field[] field = c.getDeclaredFields();
                String s = "";
                String p = "";

                // For ImageItem an insert gives s = id,nombre,imagen and p = ?,?,?, while an
                // update gives s = id=?,nombre=?,imagen=?.
                for(int i = 0; i < field.length; ++i) {
                    field[i].setAccessible(true);
                    if (field[i].isAnnotationPresent(Column.class) && field[i].isAnnotationPresent(ColumnType.class) && !field[i].isAnnotationPresent(Ignored.class)) {
                        s = s + (s.isEmpty() ? "" : ",");
                        p = p + (p.isEmpty() ? "?" : ",?");
                        s = s + field[i].getAnnotation(Column.class).value();
                        if (id == 0) {
                            s = s + "=?";
                        }
                    }
                }

                PreparedStatement ps;
                if (id == 0) {
                    ps = connection.prepareStatement("update " + tableName + " set " + s + " where id=?");
                } else {
                    ps = connection.prepareStatement("insert into " + tableName + " (" + s + ") values (" + p + ")");
                }

                int length = field.length;

                int parameterIndex = 0;
                // Same array and same filter as the loop above, so the nth parameter always
                // belongs to the nth column in s.
                for(int j = 0; j < length; ++j) {
                    Field f = field[j];
                    if (f.isAnnotationPresent(Column.class) && f.isAnnotationPresent(ColumnType.class) && !f.isAnnotationPresent(Ignored.class)) {
                        f.setAccessible(true);
                        ++parameterIndex;
                        // The value is cast to the wrapper type named by its ColumnType; numeric
                        // and boolean fields must hold a value, since the cast result is unboxed
                        // for the setter.
                        if (f.getAnnotation(ColumnType.class).value() == Entity.STRING) {
                            ps.setString(parameterIndex, (String)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.INT) {
                            ps.setInt(parameterIndex, (Integer)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.FLOAT) {
                            ps.setFloat(parameterIndex, (Float)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.DATE) {
                            ps.setDate(parameterIndex, (Date)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.DOUBLE) {
                            ps.setDouble(parameterIndex, (Double)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.LONG) {
                            ps.setLong(parameterIndex, (Long)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.BOOLEAN) {
                            ps.setBoolean(parameterIndex, (Boolean)f.get(entity));
                        } else if (f.getAnnotation(ColumnType.class).value() == Entity.IMAGEN) {
                            ps.setBytes(parameterIndex, (byte[])f.get(entity));
                        }
                    }
                }

                if (id == 0) {
                    // The trailing where id=? is the parameter after the last column, 4 for
                    // ImageItem.
                    ps.setInt(parameterIndex + 1, entity.getId());
                }

                ps.executeUpdate();
                ps.close();
                // Returns the entity's id after a successful write. If SQL fails, the return is 0.
                id = entity.getId();
            } catch (SQLException e) {
                System.out.println("Microerror" + e);
                // A failed write returns 0, and a new entity is left new.
                if (id != 0 && !keepId) {
                    entity.setId(0);
                }
                id = 0;
            } catch (ClassNotFoundException e) {
                System.out.println("Microerror" + e.toString());
            } catch (IllegalAccessException e) {
                System.out.println("Microerror" + e.toString());
            }

            // Only an entity that was written is cached.
            if (id != 0) {
                cacheEntity(entity);
            }
        }

        return id;
    }

    /**
     * Sums the rows removed; each element goes through delete with its own hooks and cache
     * removal.
     */
    public int deleteAll(ArrayList<Entity> lista) {
        int resultado = 0;

        for (Entity elemento : lista) {
            resultado += delete(elemento);
        }

        return resultado;
    }

    /**
     * Key is clase in the high 32 bits and id in the low 32 bits, so keys from different classes
     * stay distinct for every id.
     */
    private static long cacheKey(int clase, int id) {
        // Example: class 19 and id 5 give 19 * 4294967296 + 5 = 81604378629; the mask stops a
        // negative id from sign-extending into the class bits.
        return ((long) clase << 32) | (id & 0xFFFFFFFFL);
    }

    /**
     * A hit holds the cached object itself, with its ClearableField(ARRAYLIST) fields nulled, so
     * list fields must be refilled after every hit.
     */
    public CacheResult findCached(int id, int clase) {
        long cacheId = cacheKey(clase, id);
        CacheResult cr;
        if (cache.containsKey(cacheId)) {
            cr = new CacheResult();
            cr.setFound(true);
            cr.setEntity(cache.get(cacheId));
            cr.getEntity().nullArrayList();
            return cr;
        } else {
            cr = new CacheResult();
            cr.setFound(false);
            return cr;
        }
    }

    /**
     * Selects only ids, using raw where and order fragments that must not be null; empty strings
     * add no clause. Each id goes through load, so cached rows come back as the cached instances,
     * and on an error the rows loaded so far are returned.
     */
    public ArrayList<Entity> query(Entity entity, String where, String order) {
        ArrayList lista = new ArrayList();
        if (entity.getClass().isAnnotationPresent(Table.class)) {
            Table table = entity.getClass().getAnnotation(Table.class);
            String nombreTabla = table.value();
            if (!where.isEmpty()) {
                where = " WHERE " + where;
            }

            if (!order.isEmpty()) {
                order = " ORDER BY " + order;
            }

            try {
                Class c = Class.forName(entity.getClass().getCanonicalName());
                Statement st = connection.createStatement();
                ResultSet resultSet = st.executeQuery("SELECT id FROM " + nombreTabla + where + order);

                while(resultSet.next()) {
                    // Needs a public no-argument constructor; the new instance carries only the id
                    // until load fills it.
                    Entity newEntity = (Entity)c.newInstance();
                    newEntity.setId(resultSet.getInt(1));
                    lista.add(load(newEntity));
                }

                st.close();
                return lista;
            } catch (SQLException e) {
                System.out.println("Microerror" + e);
            } catch (ClassNotFoundException e) {
                System.out.println("Microerror" + e.toString());
            } catch (IllegalAccessException e) {
                System.out.println("Microerror" + e.toString());
            } catch (InstantiationException e) {
                System.out.println("Microerror" + e.toString());
            }

            return lista;
        } else {
            return lista;
        }
    }

    /**
     * Opens the embedded H2 file database at a fixed path. On failure the field keeps its previous
     * value, which getInstance retries.
     */
    public void connect() {
        closeConnection();

        try {
            connection = DriverManager.getConnection("jdbc:h2:/data/data/com.brimevan.brimevan/data/brimevan;FILE_LOCK=FS;PAGE_SIZE=1024;CACHE_SIZE=8192");
        } catch (SQLException e) {
            System.out.println("Microerror" + e);
        }

    }

    /**
     * Runs one update or DDL statement as given; errors are only printed.
     */
    public void execute(String s) {
        try {
            Statement st = connection.createStatement();
            st.executeUpdate(s);
            st.close();
        } catch (SQLException e) {
            System.out.println("Microerror" + e);
        }

    }

    /**
     * Overwrites the entity's id, then loads through the cache; a missing row sets id 0, so true
     * means a row or a cached entry exists.
     */
    public boolean existsById(Entity entity, int id) {
        entity.setId(id);
        return getInstance().load(entity).getId() != 0;
    }

    /**
     * True for one or more matching rows; an empty where counts the whole table.
     */
    public boolean existsWhere(Entity entity, String where) {
        if (entity.getClass().isAnnotationPresent(Table.class)) {
            Table table = entity.getClass().getAnnotation(Table.class);
            String nombreTabla = table.value();
            if (!where.isEmpty()) {
                where = " WHERE " + where;
            }

            try {
                Statement st = connection.createStatement();
                ResultSet resultSet = st.executeQuery("SELECT count(*) as total FROM " + nombreTabla + " " + where);
                if (resultSet.next() && resultSet.getInt("total") > 0) {
                    st.close();
                    resultSet.close();
                    return true;
                }
                st.close();
            } catch (SQLException e) {
                System.out.println("Microerror" + e);
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Row count of the whole table, or 0 without a Table annotation or on an error.
     */
    public int count2(Entity entity) {
        if (entity.getClass().isAnnotationPresent(Table.class)) {
            Table table = entity.getClass().getAnnotation(Table.class);
            String nombreTabla = table.value();
            return scalar("SELECT count(*) as total FROM " + nombreTabla);
        } else {
            return 0;
        }
    }

    /**
     * First column of the first row as an int; no rows or an error give 0.
     */
    public int scalar(String q) {
        int resultado = 0;

        try {
            PreparedStatement ps = connection.prepareStatement(q);
            ResultSet resultSet = ps.executeQuery();
            if (resultSet.next()) {
                resultado = resultSet.getInt(1);
            }

            resultSet.close();
            ps.close();
        } catch (SQLException e) {
            System.out.println("Microerror" + e);
        }

        return resultado;
    }

    /**
     * Adds up the ids that save returns, not a count: two new entities given ids 3 and 4 return 7,
     * and a failed save adds 0.
     */
    public int saveAll(ArrayList<Entity> lista) {
        int resultado = 0;

        for (Entity elemento : lista) {
            resultado += save(elemento);
        }

        return resultado;
    }

    /**
     * With omitirCache false and a cached entry for this class and id, returns that object and
     * leaves the argument as it was; otherwise fills the argument from its row.
     */
    public Entity fetch(Entity entity, Boolean omitirCache) {
        if (!omitirCache) {
            CacheResult cr = findCached(entity.getId(), entity.getIdClase());
            if (cr.isFound()) {
                return cr.getEntity();
            }
        }

        if (entity.getClass().isAnnotationPresent(Table.class)) {
            Table table = entity.getClass().getAnnotation(Table.class);
            String tableName = table.value();

            try {
                Class c = Class.forName(entity.getClass().getCanonicalName());
                Field[] field = c.getDeclaredFields();
                PreparedStatement ps = connection.prepareStatement("SELECT * FROM " + tableName + " WHERE id=?");
                ps.setInt(1, entity.getId());
                ResultSet resultSet = ps.executeQuery();
                ResultSetMetaData md = resultSet.getMetaData();
                if (resultSet.next()) {
                    int length = field.length;

                    for(int j = 0; j < length; ++j) {
                        Field f = field[j];
                        // Ignored fields are read here too; fields without a matching result
                        // column keep their values.
                        if (f.isAnnotationPresent(Column.class) && f.isAnnotationPresent(ColumnType.class)) {
                            f.setAccessible(true);

                            for(int i = 1; i <= md.getColumnCount(); ++i) {
                                // Ignoring case lets nombre in the annotation match NOMBRE in the
                                // metadata.
                                if (f.getAnnotation(Column.class).value().toUpperCase().equals(md.getColumnName(i).toUpperCase())) {
                                    Object object;
                                    if (f.getAnnotation(ColumnType.class).value() == Entity.STRING) {
                                        object = resultSet.getString(f.getAnnotation(Column.class).value());
                                    } else if (f.getAnnotation(ColumnType.class).value() == Entity.INT) {
                                        object = resultSet.getInt(f.getAnnotation(Column.class).value());
                                    } else if (f.getAnnotation(ColumnType.class).value() == Entity.FLOAT) {
                                        object = resultSet.getFloat(f.getAnnotation(Column.class).value());
                                    } else if (f.getAnnotation(ColumnType.class).value() == Entity.DATE) {
                                        object = resultSet.getDate(f.getAnnotation(Column.class).value());
                                    } else if (f.getAnnotation(ColumnType.class).value() == Entity.DOUBLE) {
                                        object = resultSet.getDouble(f.getAnnotation(Column.class).value());
                                    } else if (f.getAnnotation(ColumnType.class).value() == Entity.LONG) {
                                        object = resultSet.getLong(f.getAnnotation(Column.class).value());
                                    } else if (f.getAnnotation(ColumnType.class).value() == Entity.BOOLEAN) {
                                        object = resultSet.getBoolean(f.getAnnotation(Column.class).value());
                                    } else {
                                        if (f.getAnnotation(ColumnType.class).value() != Entity.IMAGEN) {
                                            // A type code with no getter leaves the field
                                            // unchanged and moves on to the next column.
                                            continue;
                                        }

                                        object = resultSet.getBytes(f.getAnnotation(Column.class).value());
                                    }

                                    f.set(entity, object);
                                }
                            }
                        }
                    }
                } else {
                    // A missing row is signalled by id 0. The entity is still cached afterwards,
                    // under id 0.
                    entity.setId(0);
                }

                resultSet.close();
                ps.close();
            } catch (SQLException e) {
                System.out.println("Microerror" + e);
            } catch (ClassNotFoundException e) {
                System.out.println("Microerror" + e.toString());
            } catch (IllegalAccessException e) {
                System.out.println("Microerror" + e.toString());
            }

            // Runs whether or not the read succeeded, replacing any cached entry for this class
            // and id.
            cacheEntity(entity);
        }

        return entity;
    }

    public ArrayList<Entity> queryWhere(Entity entity, String where) {
        return query(entity, where, "");
    }

    public void disconnect() {
        closeConnection();
    }

    public int save(Entity entity) {
        return saveRecord(entity, false);
    }

    public void clearCache() {
        cache.clear();
    }

    public boolean exists(Entity entity) {
        return existsWhere(entity, "");
    }

    /**
     * Callers should use the returned entity, which on a cache hit is the cached object rather
     * than the argument.
     */
    public Entity load(Entity entity) {
        return fetch(entity, false);
    }

    public ArrayList<Entity> listAll(Entity entity) {
        return query(entity, "", "");
    }

    /**
     * Replaces any earlier object under the same class and id; the return is always true.
     */
    public boolean cacheEntity(Entity entity) {
        try {
            cache.put(cacheKey(entity.getIdClase(), entity.getId()), entity);
        } catch (ConcurrentModificationException e) {
            System.out.println("Microerror" + e.toString());
        }

        return true;
    }
}
