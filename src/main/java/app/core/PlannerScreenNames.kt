package app.core

// The trip planner screen (request form or map planner) under its other names.

typealias PlannerScreen = ChoiceDialogs

typealias TripPlannerView = ChoiceDialogs
