/*
 * Fills three fields of a LogWorker that has already been constructed. The constructor or create
 * stores one provider per dependency. Later, injectMembers calls get() on each provider and passes
 * the value to the matching static inject method, which assigns it directly to the LogWorker
 * field. The static inject methods can also be called on their own to set one field without using
 * the providers. Fields are always set in this order: log repository, request handler, network
 * time utilities.
 */
package de.rendavia.mticket.services.log;

import de.rendavia.mticket.common.LogMessageRepository;
import de.rendavia.mticket.common.NetworkTimeUtilsImpl;

import app.core.LogRequestHandler;
import app.core.MarkerType;
import javax.inject.Provider;

/**
 * Implements MarkerType<LogWorker> through its injectMembers override, and holds no state besides
 * the three final providers.
 */
public final class LogWorker_MembersInjector
    implements MarkerType<LogWorker> {
  private final Provider<LogMessageRepository> logMessageRepositoryProvider;

  private final Provider<LogRequestHandler> logRequestHandlerProvider;

  /**
   * Typed with the concrete NetworkTimeUtilsImpl class rather than an interface, so whatever binds
   * this provider must supply that class or a subclass.
   */
  private final Provider<NetworkTimeUtilsImpl> networkTimeUtilsProvider;

  public LogWorker_MembersInjector(
      Provider<LogMessageRepository> logMessageRepositoryProvider,
      Provider<LogRequestHandler> logRequestHandlerProvider,
      Provider<NetworkTimeUtilsImpl> networkTimeUtilsProvider) {
    this.logMessageRepositoryProvider = logMessageRepositoryProvider;
    this.logRequestHandlerProvider = logRequestHandlerProvider;
    this.networkTimeUtilsProvider = networkTimeUtilsProvider;
  }

  /**
   * Builds the same object as the constructor but returns it typed as MarkerType<LogWorker>, so
   * callers see only the interface.
   */
  public static MarkerType<LogWorker> create(
      Provider<LogMessageRepository> logMessageRepositoryProvider,
      Provider<LogRequestHandler> logRequestHandlerProvider,
      Provider<NetworkTimeUtilsImpl> networkTimeUtilsProvider) {
    return new LogWorker_MembersInjector(logMessageRepositoryProvider, logRequestHandlerProvider, networkTimeUtilsProvider);
  }

  public static void injectLogMessageRepository(LogWorker instance,
      LogMessageRepository logMessageRepository) {
    // Plain field write with no checks: a null argument is stored as given, and a second call
    // overwrites the earlier value.
    instance.logMessageRepository = logMessageRepository;
  }

  public static void injectLogRequestHandler(LogWorker instance,
      LogRequestHandler logRequestHandler) {
    instance.logRequestHandler = logRequestHandler;
  }

  public static void injectNetworkTimeUtils(LogWorker instance,
      NetworkTimeUtilsImpl networkTimeUtils) {
    instance.networkTimeUtils = networkTimeUtils;
  }

  @Override
  public void injectMembers(LogWorker instance) {
    // Each provider's get() runs once per injectMembers call; whether that yields a shared or a
    // new object is decided by the provider.
    injectLogMessageRepository(instance, logMessageRepositoryProvider.get());
    injectLogRequestHandler(instance, logRequestHandlerProvider.get());
    injectNetworkTimeUtils(instance, networkTimeUtilsProvider.get());
  }
}
