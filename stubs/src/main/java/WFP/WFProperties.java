package WFP;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for the platform's settings, read from wfp.properties among the stand-in's resources.
 */
public class WFProperties {

	public static String getWFProperties(String key) throws IOException {
		Properties p = new Properties();
		try (InputStream in = WFProperties.class.getResourceAsStream("/wfp.properties")) {
			p.load(in);
		}
		return p.getProperty(key);
	}
}
