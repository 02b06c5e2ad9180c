package welrarel.locator.mykid;

public class JSONParser {
}
