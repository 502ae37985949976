package de.talnolor.data

/** The shape of a product icon, as the journey planner sends it (HCIShapeType). */
enum class ShapeType { B, C, H, R, RES, U }
