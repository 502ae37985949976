/*
 * Describes one journey that kotlinx.serialization reads and writes, with short keys such as
 * "org", "dest", "freq" and "allstops" mapped to readable properties and the handle going through
 * JourneyHandleSerializer. The with-methods build changed instances through the data-class copy,
 * which is shallow, so a copy shares the same GisData object as its source until either one
 * reassigns gisData.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A journey - i.e. a train or bus route
 */
@Serializable
data class Journey(
    val product: Product,
    val problemState: TalnolorDataTypes.ProblemState? = null,
    @SerialName("org") val origin: String? = null,
    @SerialName("dest") val destination: String? = null,
    @SerialName("freq") val frequency: JourneyFrequency? = null,
    val isSubscribable: Boolean = false,

    @Serializable(with = JourneyHandleSerializer::class)
    val handle: JourneyHandle? = null,
    val isStopsAvailable: Boolean = false,
    @SerialName("allstops") val stops: StopSequence? = null,
    val position: GeoPoint? = null,
    val imageUrls: List<String> = listOf(),

    val overviewStyle: StyledLine,

    val detailStyle: StyledLine,
    var gisData: GisData = GisData()
) {
    companion object Samples {
        /**
         * Provides a sample journey
         */
        fun createSample(): Journey {
            // The sample product gets "-" and null as its first two arguments, and the icon built
            // here as its third.
            val prod = StyledProductIcon.create("prod_gen", "1", "eins").run { Product("-", null, this) }
            // Destination is set to an empty string rather than null; every other optional field
            // keeps its default.
            return Journey(prod, destination = "", overviewStyle = StyledLine(), detailStyle = StyledLine())
        }
    }

    fun withDestination(destination: String?): Journey {
        return copy(destination = destination)
    }

    fun withOrigin(origin: String?): Journey {
        return copy(origin = origin)
    }

    fun withProblemState(problemState: TalnolorDataTypes.ProblemState): Journey {
        return copy(problemState = problemState)
    }

    fun withProduct(product: Product): Journey {
        return copy(product = product)
    }

}
