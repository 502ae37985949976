package de.rendavia.mticket.buyticket.semester;

import app.core.SuppliedFactory;
import app.core.ContextProvider;

/**
 * Supplies SemesterRepositoryImpl; each get() builds a new repository around the DAO the provider
 * returns at that moment.
 */
public final class SemesterRepositoryImpl_Factory implements SuppliedFactory<SemesterRepositoryImpl> {
  private final ContextProvider<SemesterDao> semesterDaoProvider;

  public SemesterRepositoryImpl_Factory(ContextProvider<SemesterDao> semesterDaoProvider) {
    this.semesterDaoProvider = semesterDaoProvider;
  }

  public static SemesterRepositoryImpl_Factory create(ContextProvider<SemesterDao> semesterDaoProvider) {
    return new SemesterRepositoryImpl_Factory(semesterDaoProvider);
  }

  public static SemesterRepositoryImpl newInstance(SemesterDao semesterDao) {
    return new SemesterRepositoryImpl(semesterDao);
  }

  @Override
  public SemesterRepositoryImpl get() {
    return newInstance(semesterDaoProvider.get());
  }
}
