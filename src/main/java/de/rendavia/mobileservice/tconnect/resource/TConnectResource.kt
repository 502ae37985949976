/*
 * Declares type-safe Ktor resource routes in which each nested class adds its segment to the
 * parent path, so Authorize resolves to /index.php/mobileService/connect/authorize.
 */
package de.rendavia.mobileservice.tconnect.resource

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

@Serializable
@Resource("/index.php/mobileService/connect")
class TConnectResource {
    @Serializable
    @Resource("/authorize")
    class Authorize(val parent: TConnectResource = TConnectResource())

    @Serializable
    @Resource("/create_access_token")
    class CreateAccessToken(val parent: TConnectResource = TConnectResource())

    @Serializable
    @Resource("/list")
    class List(val parent: TConnectResource = TConnectResource())

    @Serializable
    @Resource("/revoke")
    class Revoke(val parent: TConnectResource = TConnectResource())
}
