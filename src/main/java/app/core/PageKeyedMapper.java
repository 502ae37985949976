package app.core;

import androidx.arch.core.util.Function;
import androidx.paging.PageKeyedDataSource;

import java.util.List;

/**
 * Function adapter that casts the stored mapper to OneArgFunction and passes it, with the source
 * cast to List, to PageKeyedDataSource.d, returning that result.
 */
public final class PageKeyedMapper implements Function, FunctionAdapters.Adapter {

    public final Object mapper;

    public PageKeyedMapper(Object output) {
        this.mapper = output;
    }

    @Override
    public final Object apply(Object source) {
        OneArgFunction cast = (OneArgFunction) mapper;
        return PageKeyedDataSource.d((List) source, cast);
    }

}
