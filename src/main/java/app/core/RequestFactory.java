/*
 * Interface of factory methods that wrap Function0 or OneArgFunction arguments, or a module
 * context, loader and options, into LazyImplFactory types, LazyValue or LazyResult;
 * implementations decide how.
 */
package app.core;

public interface RequestFactory {
    LazyImplFactory.Builder builder();

    LazyImplFactory.Single single(OneArgFunction oneArgFunction);

    LazyValue lazy(Function0 function0);

    LazyResult create(ModuleContext moduleContext, ModuleLoader moduleLoader, ModuleOptions moduleOptions);

    LazyImplFactory.Scope scope();

    LazyImplFactory.Mapped mapped(OneArgFunction oneArgFunction);

    LazyImplFactory.Holder holder(Function0 function0);

    LazyImplFactory.LazyImpl lazyImpl(Function0 function0);
}
