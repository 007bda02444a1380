/*
 * Builds My2BModel instances for Dagger. It keeps providers for the repository manager, Gson and
 * Application and passes their values, in that order, to the constructor on each get(). The static
 * create builds the factory in the same way.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class My2BModel_Factory implements Factory<My2BModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public My2BModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public My2BModel get() {
    return new My2BModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Wraps the constructor; it does no checks of its own.
   */
  public static My2BModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new My2BModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
