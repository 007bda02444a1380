/*
 * Builds BindOldAccountModel instances for Dagger. It holds providers for the repository manager,
 * Gson and Application and passes their values to the model's constructor in that order on each
 * get(). The static create does the same as the constructor.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindOldAccountModel_Factory implements Factory<BindOldAccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public BindOldAccountModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call makes a new BindOldAccountModel with new and reads all three providers again, so
   * providers that return new objects give each model its own dependencies.
   */
  @Override
  public BindOldAccountModel get() {
    return new BindOldAccountModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Does nothing beyond the constructor: it holds no state and does no checks.
   */
  public static BindOldAccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BindOldAccountModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
