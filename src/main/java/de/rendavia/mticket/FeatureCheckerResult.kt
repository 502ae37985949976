package de.rendavia.mticket

/** The outcome of a FeatureChecker check: one of FeatureChecker's status codes (0 = available). */
class FeatureCheckerResult(val status: Int)
