/*
 * Suspending calls to a resource service: one fetches the resource list, the other fetches a
 * single resource's raw bytes for a request, and each returns an ApiResult.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.resource.dto.ResourceListResponseDto;
import de.rendavia.mobileservice.resource.dto.ResourceRequestDto;

public interface ResourceApi {

     public Object fetchResourceList(Continuation<? super ApiResult<ResourceListResponseDto>> continuation);
     public Object fetchResource(ResourceRequestDto resourceRequestDto, Continuation<? super ApiResult.DataResult<byte[]>> continuation);
}
