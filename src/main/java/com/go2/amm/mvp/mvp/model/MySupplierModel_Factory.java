/*
 * Builds MySupplierModel instances for injection, holding one provider per constructor argument
 * and asking each for a value only when an instance is requested.
 */
package com.go2.amm.mvp.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MySupplierModel_Factory implements Factory<MySupplierModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public MySupplierModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MySupplierModel get() {
    // Each call asks all three providers for a value and constructs a new model, and nothing is
    // cached in this class, so two calls yield two distinct models.
    return new MySupplierModel(
        repositoryManagerProvider.get(), gsonProvider.get(), applicationProvider.get());
  }

  /**
   * Static shortcut that does the same as the constructor. Providers go in the model's constructor
   * order: repository manager, Gson, Application.
   */
  public static MySupplierModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> gsonProvider,
      Provider<Application> applicationProvider) {
    return new MySupplierModel_Factory(repositoryManagerProvider, gsonProvider, applicationProvider);
  }
}
