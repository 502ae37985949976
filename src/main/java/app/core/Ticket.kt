/*
 * Stateless value: any two Ticket instances are equal, and toString prints fixed text.
 */
package app.core

class Ticket() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is Ticket
    }

    override fun hashCode(): Int {
        // Every Ticket shares one hash code, matching equals.
        return 0
    }

    override fun toString(): String {
        // Names each field as null without reading any value, so every Ticket prints the same.
        return "Ticket(ticketId=null, orderId=null, logoLeft=null, logoRight=null, title=null, providerName=null, details=null, ticketHolder=null, conditionInfo=null, validityStart=null, validityEnd=null, validityShortInfo=null, timeOfPurchase=null, holdOffDuration=null, priceText=null, securityProviderKey=null, aztecCode=null, bandedRowText=null, inspection=null, securityImage=null, animatedLogo=null, topBar=null)"
    }
}
