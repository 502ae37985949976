/*
 * Converter factory that casts the message to Requests and returns the result of
 * location(NEW_MUTABLE_INSTANCE) on it.
 */
package app.core;

public final class RequestsConverterFactory
   implements ConverterFactory {
   @Override
   public final Requests create(ProtoMessage message) {
      Requests requests = (Requests)message;
      return (Requests)requests.location(Requests.Companion.NEW_MUTABLE_INSTANCE);
   }
}
