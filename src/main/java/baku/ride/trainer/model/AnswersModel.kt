/*
 * Holds one answer's text paired with a type string.
 */
package baku.ride.trainer.model

data class AnswersModel(
	var answer: String,
	var type: String
)
