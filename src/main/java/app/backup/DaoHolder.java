package app.backup;

/**
 * What the DAO callables read from a DAO: the database it was created with (null for the DAO
 * classes' other uses).
 */
public abstract class DaoHolder {
    /**
     * Starts null and is only set by whoever creates the DAO.
     */
    public RoomDatabase database;
}
