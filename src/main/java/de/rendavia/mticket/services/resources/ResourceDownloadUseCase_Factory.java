/*
 * Builds ResourceDownloadUseCase objects through Dagger's Factory interface using constructor
 * injection. Four providers are captured at construction. Each get() call asks them for values in
 * this order: context, htaccess use case, resource API, log repository. It passes those values to
 * newInstance, which invokes the ResourceDownloadUseCase constructor, so every get() returns a
 * newly constructed use case. newInstance can also be called directly with ready values, bypassing
 * the providers.
 */
package de.rendavia.mticket.services.resources;

import android.content.Context;

import de.rendavia.mticket.common.LogMessageRepository;
import de.rendavia.mticket.model.manifest.HtaccessHeaderUseCaseImpl;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.ResourceApi;

/**
 * Holds no mutable state; the four providers are final, so one factory instance can serve any
 * number of get() calls.
 */
public final class ResourceDownloadUseCase_Factory implements Factory<ResourceDownloadUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<HtaccessHeaderUseCaseImpl> htaccessUseCaseProvider;

  private final Provider<ResourceApi> resourceRequestHandlerProvider;

  private final Provider<LogMessageRepository> logMessageRepositoryProvider;

  public ResourceDownloadUseCase_Factory(Provider<Context> contextProvider,
      Provider<HtaccessHeaderUseCaseImpl> htaccessUseCaseProvider,
      Provider<ResourceApi> resourceRequestHandlerProvider,
      Provider<LogMessageRepository> logMessageRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.htaccessUseCaseProvider = htaccessUseCaseProvider;
    this.resourceRequestHandlerProvider = resourceRequestHandlerProvider;
    this.logMessageRepositoryProvider = logMessageRepositoryProvider;
  }

  public static ResourceDownloadUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<HtaccessHeaderUseCaseImpl> htaccessUseCaseProvider,
      Provider<ResourceApi> resourceRequestHandlerProvider,
      Provider<LogMessageRepository> logMessageRepositoryProvider) {
    // Static counterpart of the constructor, taking the providers in the same order.
    return new ResourceDownloadUseCase_Factory(contextProvider, htaccessUseCaseProvider, resourceRequestHandlerProvider, logMessageRepositoryProvider);
  }

  public static ResourceDownloadUseCase newInstance(Context context,
      HtaccessHeaderUseCaseImpl htaccessUseCase, ResourceApi resourceRequestHandler,
      LogMessageRepository logMessageRepository) {
    return new ResourceDownloadUseCase(context, htaccessUseCase, resourceRequestHandler, logMessageRepository);
  }

  @Override
  public ResourceDownloadUseCase get() {
    // Provider values are fetched left to right in argument order, so any side effects of those
    // get() calls happen in that order as well.
    return newInstance(contextProvider.get(), htaccessUseCaseProvider.get(), resourceRequestHandlerProvider.get(), logMessageRepositoryProvider.get());
  }
}
