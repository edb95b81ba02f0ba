/*
 * Builds one shared, mutable list of six preset hobby entries when the class loads, each created
 * with false.
 */
package app.hobbies;

import app.model.cv.ActivityEntry;

import java.util.ArrayList;
import java.util.Arrays;

public final class HobbyList {
	public static final HobbyList INSTANCE;
	public static final ArrayList<ActivityEntry> hobbies;

	static{
		INSTANCE = new HobbyList();
		ActivityEntry[] items = {
				new ActivityEntry("Playing Cricket" ,false),
				new ActivityEntry("Playing Football",false),
				new ActivityEntry("Watching Movies" ,false),
				new ActivityEntry("Games"           ,false),
				new ActivityEntry("Chess"           ,false),
				new ActivityEntry("Reading Books"   ,false)};
		// Copied into an ArrayList because the Arrays.asList view is fixed-size.
		hobbies  = new ArrayList<ActivityEntry>(Arrays.asList(items));
	}
}
