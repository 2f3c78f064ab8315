/*
 * Holds a request naming a device sn and video channel, optionally with an event id and type.
 */
package com.pridator.module.v2x.entity.net

class V2XLiveCarBroadcastReq(
    var sn: String,
    var videoChannel: String
) {
    var eventId: String? = null
    var type: Int = 0

    constructor(eventId: String, sn: String, type: Int, videoChannel: String) : this(sn, videoChannel) {
        this.eventId = eventId
        this.type = type
    }
}
