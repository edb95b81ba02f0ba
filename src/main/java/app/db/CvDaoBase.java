package app.db;

import app.model.saved.CvRecord;

/**
 * Interface implemented by CvDao.
 */
public interface CvDaoBase {
  long insert(CvRecord cv);

  int update(CvRecord cv);
}
