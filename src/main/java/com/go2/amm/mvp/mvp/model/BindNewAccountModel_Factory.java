/*
 * Builds BindNewAccountModel instances for Dagger. It keeps three providers, for the repository
 * manager, Gson and Application. Each get() asks every provider for a value and passes the three
 * to the model's constructor in that order. The static create is the same as calling the
 * constructor.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindNewAccountModel_Factory implements Factory<BindNewAccountModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<Application> applicationProvider;

  public BindNewAccountModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call makes a new model with new. Whether the three arguments are new objects depends on
   * the providers.
   */
  @Override
  public BindNewAccountModel get() {
    return new BindNewAccountModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Wraps the constructor; it does no checks or caching of its own.
   */
  public static BindNewAccountModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new BindNewAccountModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
