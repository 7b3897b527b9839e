/*
 * Holds the billing, shipping and additional addresses for checkout; both classes are
 * Serializable, so a request can be put in an Intent extra.
 */
package co.solnoro.ModelClasses

import java.io.Serializable

/** The checkout's addresses; key and value hold the custom field being filled in. */
class ShippingModelReq(
    var billing: Address = Address(),
    var shipping: Address = Address(),
    var additional: Address = Address()
) : Serializable

/**
 * Every field defaults to an empty string, never null, so a new Address starts with all fields
 * blank.
 */
class Address(
    var first_name: String = "",
    var last_name: String = "",
    var company: String = "",
    var address_1: String = "",
    var address_2: String = "",
    var city: String = "",
    var state: String = "",
    var postcode: String = "",
    var country: String = "",
    var email: String = "",
    var phone: String = "",
    var key: String = "",
    var value: String = ""
) : Serializable
