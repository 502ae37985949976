/*
 * Supplies five dependencies to an existing ResourceWorker by writing its fields: resource API,
 * resource repository, download use case, htaccess repository and log repository. The constructor
 * or create captures the providers once. injectMembers then asks each provider for a value and
 * passes it to the static setter for that field. Because the ResourceDownloadUseCase comes from
 * its own provider, any construction work that provider does runs inside injectMembers. The
 * setters are public and static, so a single dependency can be assigned without going through the
 * providers.
 */
package de.rendavia.mticket.services.resources;

import de.rendavia.mticket.common.LogMessageRepository;
import de.rendavia.mticket.model.manifest.HtaccessRepository;

import app.core.MarkerType;
import javax.inject.Provider;
import app.core.ResourceApi;

/**
 * Holds only five final providers, so the same injector can be applied to any number of
 * ResourceWorker instances.
 */
public final class ResourceWorker_MembersInjector
    implements MarkerType<ResourceWorker> {
  private final Provider<ResourceApi> resourceRequestHandlerProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<ResourceDownloadUseCase> resourceDownloadUseCaseProvider;

  private final Provider<HtaccessRepository> htaccessRepositoryProvider;

  private final Provider<LogMessageRepository> logMessageRepositoryProvider;

  /**
   * Parameter order here is the order injectMembers follows; adding a dependency means updating
   * the field, this constructor, create, a setter and injectMembers together.
   */
  public ResourceWorker_MembersInjector(
      Provider<ResourceApi> resourceRequestHandlerProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ResourceDownloadUseCase> resourceDownloadUseCaseProvider,
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<LogMessageRepository> logMessageRepositoryProvider) {
    this.resourceRequestHandlerProvider = resourceRequestHandlerProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.resourceDownloadUseCaseProvider = resourceDownloadUseCaseProvider;
    this.htaccessRepositoryProvider = htaccessRepositoryProvider;
    this.logMessageRepositoryProvider = logMessageRepositoryProvider;
  }

  /**
   * Returns the injector typed as MarkerType<ResourceWorker>, so callers depend only on the
   * interface.
   */
  public static MarkerType<ResourceWorker> create(
      Provider<ResourceApi> resourceRequestHandlerProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<ResourceDownloadUseCase> resourceDownloadUseCaseProvider,
      Provider<HtaccessRepository> htaccessRepositoryProvider,
      Provider<LogMessageRepository> logMessageRepositoryProvider) {
    return new ResourceWorker_MembersInjector(resourceRequestHandlerProvider, resourceRepositoryProvider, resourceDownloadUseCaseProvider, htaccessRepositoryProvider, logMessageRepositoryProvider);
  }

  /**
   * Setters are listed alphabetically by field name; only the call sequence in injectMembers
   * determines the order fields are assigned at runtime.
   */
  public static void injectHtaccessRepository(ResourceWorker instance,
      HtaccessRepository htaccessRepository) {
    instance.htaccessRepository = htaccessRepository;
  }

  public static void injectLogMessageRepository(ResourceWorker instance,
      LogMessageRepository logMessageRepository) {
    instance.logMessageRepository = logMessageRepository;
  }

  public static void injectResourceDownloadUseCase(ResourceWorker instance,
      ResourceDownloadUseCase resourceDownloadUseCase) {
    // Stores whatever use case the caller passes, with no null check, replacing any earlier value.
    instance.resourceDownloadUseCase = resourceDownloadUseCase;
  }

  public static void injectResourceRepository(ResourceWorker instance,
      ResourceRepository resourceRepository) {
    instance.resourceRepository = resourceRepository;
  }

  public static void injectResourceRequestHandler(ResourceWorker instance,
      ResourceApi resourceRequestHandler) {
    instance.resourceRequestHandler = resourceRequestHandler;
  }

  @Override
  public void injectMembers(ResourceWorker instance) {
    // Values are fetched and assigned one at a time. If a later provider throws, the fields set
    // before it stay assigned and the remaining ones are left as they were.
    injectResourceRequestHandler(instance, resourceRequestHandlerProvider.get());
    injectResourceRepository(instance, resourceRepositoryProvider.get());
    injectResourceDownloadUseCase(instance, resourceDownloadUseCaseProvider.get());
    injectHtaccessRepository(instance, htaccessRepositoryProvider.get());
    injectLogMessageRepository(instance, logMessageRepositoryProvider.get());
  }
}
