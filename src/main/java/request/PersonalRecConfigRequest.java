package request;

public class PersonalRecConfigRequest extends pay.PersonalRecConfigParam {
}
