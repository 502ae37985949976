package app.core

/** Marks the journey details screen that shows the followed journey ("my train", [MyTrainScreen]). */
interface MyTrainOptions
