/*
 * Holds a pair of rating questions and a version string, each question being a text with a list of
 * answer options. When JSON is read, the question under key "3" fills the positive slot and the
 * one under key "1" the negative slot.
 */
package pl.jaltavo.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class AdditionalBPRatingQuestion
{
	private Question mPositiveQuestion;
	private Question mNegativeQuestion;

	/**
	 * Carried alongside the questions; nothing in this class reads or compares it.
	 */
	private String mVersion;

	public Question getPositiveQuestion()
	{
		return mPositiveQuestion;
	}

	@JsonProperty("3")
	public void setPositiveQuestion(final Question positiveQuestion)
	{
		mPositiveQuestion = positiveQuestion;
	}

	public Question getNegativeQuestion()
	{
		return mNegativeQuestion;
	}

	@JsonProperty("1")
	public void setNegativeQuestion(final Question negativeQuestion)
	{
		mNegativeQuestion = negativeQuestion;
	}

	public String getVersion()
	{
		return mVersion;
	}

	public void setVersion(final String version)
	{
		mVersion = version;
	}

	/**
	 * One question text and its answer options; the setter stores the list reference as passed,
	 * and it stays null when absent.
	 */
	public static class Question
	{
		private String mQuestion;
		private List<String> mAnswers;

		public String getQuestion()
		{
			return mQuestion;
		}

		public void setQuestion(final String aQuestion)
		{
			mQuestion = aQuestion;
		}

		public List<String> getAnswers()
		{
			return mAnswers;
		}

		public void setAnswers(final List<String> aAnswers)
		{
			mAnswers = aAnswers;
		}
	}
}
