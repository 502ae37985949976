/*
 * Declares login and logout as suspend operations in their compiled form; login yields a
 * DataResult for the response DTO and logout yields a RawResult.
 */
package app.core;

import kotlin.coroutines.Continuation;

import de.rendavia.mobileservice.login.dto.LoginRequestDto;
import de.rendavia.mobileservice.login.dto.LoginResponseDto;

public interface LoginRepository {
    Object login(LoginRequestDto loginRequestDto, Continuation<? super ApiResult.DataResult<LoginResponseDto>> continuation);

    Object logout(Continuation<? super ApiResult.RawResult> continuation);
}
