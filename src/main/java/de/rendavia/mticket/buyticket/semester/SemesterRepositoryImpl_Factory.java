/*
 * Creates SemesterRepositoryImpl objects by taking a SemesterDao from the provider and passing it
 * to newInstance, so each call to get builds a new repository.
 */
package de.rendavia.mticket.buyticket.semester;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SemesterRepositoryImpl_Factory implements Factory<SemesterRepositoryImpl> {
  private final Provider<SemesterDao> semesterDaoProvider;

  public SemesterRepositoryImpl_Factory(Provider<SemesterDao> semesterDaoProvider) {
    this.semesterDaoProvider = semesterDaoProvider;
  }

  public static SemesterRepositoryImpl_Factory create(Provider<SemesterDao> semesterDaoProvider) {
    return new SemesterRepositoryImpl_Factory(semesterDaoProvider);
  }

  public static SemesterRepositoryImpl newInstance(SemesterDao semesterDao) {
    return new SemesterRepositoryImpl(semesterDao);
  }

  /**
   * The DAO provider is asked once per call, and get keeps nothing between calls.
   */
  @Override
  public SemesterRepositoryImpl get() {
    return newInstance(semesterDaoProvider.get());
  }
}
