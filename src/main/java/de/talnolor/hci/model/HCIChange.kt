package de.talnolor.hci.model

import kotlinx.serialization.Serializable

/**
 * Übergänge
 */
@Serializable
public class HCIChange @JvmOverloads constructor(
    /**
     * Bezeichnung
     */
    public var txt: String,
    /**
     * Verbindungsdauer als Tage, Stunden, Minuten
     */
    public var durFS: HCITimeFormat? = null,
    /**
     * Verbindungsdauer im Format 'dd:mm'
     */
    public var durS: String? = null,
)
