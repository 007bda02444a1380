/*
 * Builds FirstHandModel instances for Dagger. It keeps providers for the repository manager, Gson
 * and Application and passes their values, in that order, to the constructor on each get(). The
 * static create builds the factory in the same way.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirstHandModel_Factory implements Factory<FirstHandModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public FirstHandModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FirstHandModel get() {
    return new FirstHandModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Wraps the constructor; it does no caching.
   */
  public static FirstHandModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new FirstHandModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
