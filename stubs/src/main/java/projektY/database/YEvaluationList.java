/*
 * Stand-in for the projektY framework, written from its callers in obtavik.
 */
package projektY.database;

/**
 * A filtered list over a given statement, for evaluations.
 */
public class YEvaluationList extends YFilteredList {

	public YEvaluationList(YSession session, int columnCount) {
		super(session, columnCount);
	}

	public YEvaluationList(YSession session, int columnCount, int filterCount) {
		this(session, columnCount);
	}
}
