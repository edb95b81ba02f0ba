package app.db;

/**
 * Empty interface implemented by CvDao.
 */
public interface CvDaoBase {

}
