package com.evrario.app;

/**
 * One quiz question with its four answers and the correct one, as read from the quiz table.
 */
public class QuizData {

	private String question, answer1, answer2, answer3, answer4, correctanswer;

	public QuizData(String question, String answer1, String answer2, String answer3,
			String answer4, String correctanswer) {
		this.question = question;
		this.answer1 = answer1;
		this.answer2 = answer2;
		this.answer3 = answer3;
		this.answer4 = answer4;
		this.correctanswer = correctanswer;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer1() {
		return answer1;
	}

	public String getAnswer2() {
		return answer2;
	}

	public String getAnswer3() {
		return answer3;
	}

	public String getAnswer4() {
		return answer4;
	}

	public String getCorrectanswer() {
		return correctanswer;
	}
}
