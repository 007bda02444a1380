/*
 * Creates SourceFilterModel instances for injection. It holds providers for the repository
 * manager, Gson and Application and reads them only when an instance is requested.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SourceFilterModel_Factory implements Factory<SourceFilterModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SourceFilterModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SourceFilterModel get() {
    // Each call pulls one value from every provider and constructs a separate SourceFilterModel.
    // This class never reuses an earlier one.
    return new SourceFilterModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static equivalent of the constructor. The parameter order has to match SourceFilterModel's
   * constructor.
   */
  public static SourceFilterModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new SourceFilterModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
