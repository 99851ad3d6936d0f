package com.cynemex.ai38_1.entity

/** Posted on the EventBus to close the creation screen. */
class CloseEvent
