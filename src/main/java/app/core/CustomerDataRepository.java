/*
 * Declares two suspend operations in their compiled form. Each takes a Continuation and returns
 * Object, which is either a DataResult for the response DTO or the suspension marker.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.customer.datafields.dto.CustomerDataFieldsResponseDto;
import de.rendavia.mobileservice.customer.datafields.dto.CustomerDataSaveResponseDto;

/**
 * Repository for customer-data related data.
 */
public interface CustomerDataRepository {
    Object getCustomerDataFields(Continuation<? super ApiResult.DataResult<CustomerDataFieldsResponseDto>> continuation);

    Object saveCustomerData(String email, Continuation<? super ApiResult.DataResult<CustomerDataSaveResponseDto>> continuation);
}
