package app.core;

import de.rendavia.mobileservice.login.dto.LoginRequestDto;
import de.rendavia.mobileservice.login.dto.LoginResponseDto;

public interface LoginRepository {
    Object login(LoginRequestDto loginRequestDto, Continuation2<? super ApiResult.DataResult<LoginResponseDto>> continuation);

    /**
     * Logout yields a raw result with no response DTO, unlike login.
     */
    Object logout(Continuation2<? super ApiResult.RawResult> continuation);
}
