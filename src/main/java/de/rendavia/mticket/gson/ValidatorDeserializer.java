/*
 * Turns a list of ValidatorDto entries into Validator objects for one ViewType, choosing the
 * Validator class from the type string of each entry. Each entry reads only the DTO fields its
 * type needs. Patterns for required_if and regexp are converted by RegexFormatter, numbers for min
 * and max go through Integer.parseInt, and absolute dates go through
 * DateValidator.SERVER_DATE_FORMAT. The output keeps the input order, and an empty input list
 * gives an empty list.
 */
package de.rendavia.mticket.gson;

import androidx.annotation.NonNull;

import de.rendavia.mobileservice.core.model.ValidatorDto;
import de.rendavia.mticket.helper.RegexFormatter;
import de.rendavia.mticket.view.validator.AbsoluteDateValidator;
import de.rendavia.mticket.view.validator.DateValidator;
import de.rendavia.mticket.view.validator.EqualToValidator;
import de.rendavia.mticket.view.validator.MaxLengthValidator;
import de.rendavia.mticket.view.validator.MaxValueValidator;
import de.rendavia.mticket.view.validator.MinLengthValidator;
import de.rendavia.mticket.view.validator.MinValueValidator;
import de.rendavia.mticket.view.validator.RegexValidator;
import de.rendavia.mticket.view.validator.RelativeDateValidator;
import de.rendavia.mticket.view.validator.RequiredForOthersValidator;
import de.rendavia.mticket.view.validator.RequiredIfValidator;
import de.rendavia.mticket.view.validator.RequiredValidator;
import de.rendavia.mticket.view.validator.Validator;
import de.rendavia.mticket.view.viewtypes.ViewType;

import com.google.gson.JsonParseException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

public class ValidatorDeserializer {

    public static final String TAG = "ValidatorDeserializer";

    /**
     * These strings are matched exactly, case included, against ValidatorDto.getType in
     * createValidators.
     */
    public static final String TYPE_EQUAL_TO_FIELD = "equal_to_field";
    public static final String TYPE_MAX = "max";
    public static final String TYPE_MAX_DATE = "max_date";
    public static final String TYPE_MAX_LENGTH = "max_length";
    public static final String TYPE_MAX_RELATIVE_DATE = "max_relative_date";
    public static final String TYPE_MIN = "min";
    public static final String TYPE_MIN_DATE = "min_date";
    public static final String TYPE_MIN_LENGTH = "min_length";
    public static final String TYPE_MIN_RELATIVE_DATE = "min_relative_date";
    public static final String TYPE_REGEXP = "regexp";
    public static final String TYPE_REQUIRED_FOR_OTHERS = "required_for_others";
    public static final String TYPE_REQUIRED = "required";
    public static final String TYPE_REQUIRED_IF = "required_if";

    /**
     * A null type makes the string switch throw NullPointerException, and a non-numeric min or max
     * throws NumberFormatException from Integer.parseInt; unlike ParseException, neither one is
     * wrapped.
     */
    public static List<Validator> createValidators(@NonNull ViewType viewType, @NonNull List<ValidatorDto> validatorJsonList) {

        List<Validator> validators = new ArrayList<>();

        // An unknown type or an unparseable date aborts the whole list with JsonParseException, so no partial
        // result is returned.
        for(ValidatorDto validator : validatorJsonList) {
            try {

                Validator res;
                String type = validator.getType();
                String message = validator.getMessage();

                switch(type) {
                    case TYPE_REQUIRED_IF:
                        // required_if takes both a pattern and a field name, and the pattern is
                        // converted before the validator is built.
                        String regExpCondition = validator.getPattern();
                        String field = validator.getField();

                        // replace with reg exp that that can be undrstood by java
                        Pattern pattern = RegexFormatter.createPatternFromPHP(regExpCondition);
                        res = new RequiredIfValidator(viewType, message, pattern, field);
                        break;
                    case TYPE_REQUIRED:
                        res = new RequiredValidator(viewType, message);
                        break;
                    case TYPE_REQUIRED_FOR_OTHERS:
                        res = new RequiredForOthersValidator(viewType, message);
                        break;
                    case TYPE_REGEXP:
                        String regexpJson = validator.getPattern();
                        // replace with reg exp that that can be undrstood by java
                        Pattern regexpPattern = RegexFormatter.createPatternFromPHP(regexpJson);
                        res = new RegexValidator(viewType, message, regexpPattern);
                        break;

                    case TYPE_MIN_LENGTH:
                        // Length bounds come from their own int fields, while plain min and max
                        // values are parsed from strings.
                        int minLength = validator.getMinLength();
                        res = new MinLengthValidator(viewType, message, minLength);
                        break;
                    case TYPE_MAX_LENGTH:
                        int maxLength = validator.getMaxLength();
                        res = new MaxLengthValidator(viewType, message, maxLength);
                        break;

                    case TYPE_MIN:
                        // For example, a min of "18" becomes 18, while "18.5" or an empty string
                        // throws NumberFormatException.
                        int min = Integer.parseInt(validator.getMin());
                        res = new MinValueValidator(viewType, message, min);
                        break;
                    case TYPE_MAX:
                        int max = Integer.parseInt(validator.getMax());
                        res = new MaxValueValidator(viewType, message, max);
                        break;

                    case TYPE_MIN_DATE:
                        // min_date parses getMin with the server date format, so the same DTO
                        // field holds either a number or a date depending on the type; the type
                        // string is also passed to the validator.
                        Date minDate = DateValidator.SERVER_DATE_FORMAT.parse(validator.getMin());
                        res = new AbsoluteDateValidator(viewType, type, message, minDate);
                        break;
                    case TYPE_MAX_DATE:
                        Date maxDate = DateValidator.SERVER_DATE_FORMAT.parse(validator.getMax().toString());
                        res = new AbsoluteDateValidator(viewType, type, message, maxDate);
                        break;

                    case TYPE_MIN_RELATIVE_DATE:
                        // Relative bounds are read as int from their own fields, and both cases
                        // share RelativeDateValidator, each with its own type string passed in.
                        int minRelativeDate = validator.getMinRelative();
                        res = new RelativeDateValidator(viewType, type, message, minRelativeDate);
                        break;
                    case TYPE_MAX_RELATIVE_DATE:
                        int maxRelativeDate = validator.getMaxRelative();
                        res = new RelativeDateValidator(viewType, type, message, maxRelativeDate);
                        break;

                    case TYPE_EQUAL_TO_FIELD:
                        String fieldName = validator.getField();
                        res = new EqualToValidator(viewType, message, fieldName);
                        break;

                    default:
                        throw new JsonParseException("unknown Validator type: " + type);
                }

                validators.add(res);

            } catch(ParseException e) {
                // A date that does not match SERVER_DATE_FORMAT is rethrown as JsonParseException,
                // with the ParseException as its cause.
                throw new JsonParseException(e);
            }

        }

        return validators;
    }
}
