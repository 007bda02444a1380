/*
 * Produces SearchProductSourceModel instances for injection from three providers, one for each
 * argument the model's constructor takes.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchProductSourceModel_Factory implements Factory<SearchProductSourceModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public SearchProductSourceModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SearchProductSourceModel get() {
    // A fresh model is built on every call from the providers' current values. This class keeps no
    // instance between calls.
    return new SearchProductSourceModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  public static SearchProductSourceModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    // Static entry point with the same effect as the constructor. Argument order must stay
    // repository manager, Gson, Application to match the model.
    return new SearchProductSourceModel_Factory(
        repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
