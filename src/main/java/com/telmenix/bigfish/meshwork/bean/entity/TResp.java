/*
 * Models a tongue check report as a tree. The top level holds the user's data and the report text,
 * content holds the analysis, and the analysis splits into a risk block (an overall score plus
 * per-term entries) and a list of treatment plans. Each plan has its own lists of symptoms,
 * diseases, causes, medicines and massage points, plus one diet block. Every member is a plain
 * field with a getter and setter, and nothing is checked, computed or copied. Lists therefore come
 * back as the same objects, and absent parts read as null, 0 or 0.0, so a caller must null-check
 * each level it walks, from content down to a recipe's cookMethods.
 */
package com.telmenix.bigfish.meshwork.bean.entity;

import java.util.List;

/**
 * Tongue check report (/app/record/hospital/getTongueContent): user data, tongue features, disease
 * risk and the treatment plan.
 */
public class TResp {
    private String nickname;
    /**
     * An int defaulting to 0, so a missing value cannot be told apart from a real 0; this class
     * attaches no meaning to any value.
     */
    private int sex;
    /**
     * The same applies to age: 0 means either absent or zero.
     */
    private int age;
    /**
     * Held as a long, so large timestamps fit without overflow. The class fixes no unit, so
     * callers must know whether it is seconds or milliseconds before building a Date; guessing
     * wrong puts the time off by a factor of 1000.
     */
    private long add_time;
    private String check_name;
    private String tongue_up;
    private String constitution_names;
    /**
     * jieqi and constitution_names are plain Strings; if either holds several names, nothing here
     * splits them.
     */
    private String jieqi;
    /**
     * Both URLs are kept as Strings, and nothing here validates them, so a blank or malformed
     * value passes through unchanged.
     */
    private String tongue_detail_url;
    private String tongue_plan_url;
    /**
     * Null when the reply has no analysis. Every field below it is reached through this object, so
     * check it first.
     */
    private ContentDTO content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getCheck_name() {
        return check_name;
    }

    public void setCheck_name(String check_name) {
        this.check_name = check_name;
    }

    public String getTongue_up() {
        return tongue_up;
    }

    public void setTongue_up(String tongue_up) {
        this.tongue_up = tongue_up;
    }

    public String getConstitution_names() {
        return constitution_names;
    }

    public void setConstitution_names(String constitution_names) {
        this.constitution_names = constitution_names;
    }

    public String getJieqi() {
        return jieqi;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    public String getTongue_detail_url() {
        return tongue_detail_url;
    }

    public void setTongue_detail_url(String tongue_detail_url) {
        this.tongue_detail_url = tongue_detail_url;
    }

    public String getTongue_plan_url() {
        return tongue_plan_url;
    }

    public void setTongue_plan_url(String tongue_plan_url) {
        this.tongue_plan_url = tongue_plan_url;
    }

    public ContentDTO getContent() {
        return content;
    }

    public void setContent(ContentDTO content) {
        this.content = content;
    }

    /**
     * Analysis result. Only the first treatPlanJson entry is shown.
     */
    public static class ContentDTO {
        /**
         * The five name fields are each one String; if a field holds several names, the caller
         * must split them, since nothing here does.
         */
        private String colorOfTongueNames;
        private String colorOfMossNames;
        private String shapeOfTongueNames;
        private String mossNames;
        private String veinNames;
        /**
         * Null if the reply has no risk block.
         */
        private IllProbabilityDTO illProbability;
        /**
         * Call get(0) only after checking that the list is non-null and non-empty, since get(0) on
         * an empty list throws IndexOutOfBoundsException.
         */
        private List<TreatPlanJsonDTO> treatPlanJson;

        public String getColorOfTongueNames() {
            return colorOfTongueNames;
        }

        public void setColorOfTongueNames(String colorOfTongueNames) {
            this.colorOfTongueNames = colorOfTongueNames;
        }

        public String getColorOfMossNames() {
            return colorOfMossNames;
        }

        public void setColorOfMossNames(String colorOfMossNames) {
            this.colorOfMossNames = colorOfMossNames;
        }

        public String getShapeOfTongueNames() {
            return shapeOfTongueNames;
        }

        public void setShapeOfTongueNames(String shapeOfTongueNames) {
            this.shapeOfTongueNames = shapeOfTongueNames;
        }

        public String getMossNames() {
            return mossNames;
        }

        public void setMossNames(String mossNames) {
            this.mossNames = mossNames;
        }

        public String getVeinNames() {
            return veinNames;
        }

        public void setVeinNames(String veinNames) {
            this.veinNames = veinNames;
        }

        public IllProbabilityDTO getIllProbability() {
            return illProbability;
        }

        public void setIllProbability(IllProbabilityDTO illProbability) {
            this.illProbability = illProbability;
        }

        /**
         * Returns the stored list itself, so removing an entry through it removes that entry from
         * the report.
         */
        public List<TreatPlanJsonDTO> getTreatPlanJson() {
            return treatPlanJson;
        }

        public void setTreatPlanJson(List<TreatPlanJsonDTO> treatPlanJson) {
            this.treatPlanJson = treatPlanJson;
        }

        /**
         * Risk score (0 to 100) with one entry per solar term.
         */
        public static class IllProbabilityDTO {
            /**
             * A double, so a value such as 37.5 keeps its fraction. Showing it as a whole number
             * needs explicit rounding: for example, Math.round(37.5) gives 38, while an (int) cast
             * gives 37.
             */
            private double scope;
            /**
             * tip and explanation are separate texts for the overall score; either may be null.
             */
            private String tip;
            private String explanation;
            /**
             * May be null, or may hold fewer entries than there are terms; the class does not
             * enforce any count.
             */
            private List<IllProbabilitiesDTO> illProbabilities;

            public double getScope() {
                return scope;
            }

            public void setScope(double scope) {
                this.scope = scope;
            }

            public String getTip() {
                return tip;
            }

            public void setTip(String tip) {
                this.tip = tip;
            }

            public String getExplanation() {
                return explanation;
            }

            public void setExplanation(String explanation) {
                this.explanation = explanation;
            }

            public List<IllProbabilitiesDTO> getIllProbabilities() {
                return illProbabilities;
            }

            public void setIllProbabilities(List<IllProbabilitiesDTO> illProbabilities) {
                this.illProbabilities = illProbabilities;
            }

            /**
             * Risk of one solar term; name is the term.
             */
            public static class IllProbabilitiesDTO {
                /**
                 * Text only, with no id. Matching an entry to a SolarResp term therefore has to go
                 * by the term's title text.
                 */
                private String name;
                /**
                 * A float, so values are approximated: 0.1f widened to double prints as
                 * 0.10000000149011612, so format it before display.
                 */
                private float probability;
                /**
                 * level is text kept beside the number; nothing here keeps the two in step.
                 */
                private String level;
                /**
                 * This tip belongs to one term and is separate from the overall tip on the
                 * enclosing class.
                 */
                private String tip;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public float getProbability() {
                    return probability;
                }

                public void setProbability(float probability) {
                    this.probability = probability;
                }

                public String getLevel() {
                    return level;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public String getTip() {
                    return tip;
                }

                public void setTip(String tip) {
                    this.tip = tip;
                }
            }
        }

        /**
         * Treatment plan sections.
         */
        public static class TreatPlanJsonDTO {
            /**
             * Each section list may be null or empty on its own, so a plan may carry some sections
             * and not others.
             */
            private List<MainPerformanceDTO> main_performance;
            private List<HighRiskDiseaseDTO> high_risk_disease;
            private List<OccurReasonDTO> occur_reason;
            private List<DrugHealthCareDTO> drug_health_care;
            private List<MassageHealthCareDTO> massage_health_care;
            /**
             * Unlike the other sections, this one is a single object rather than a list, so it
             * must be null-checked instead of iterated.
             */
            private DietRehabilitationV2022DTO diet_rehabilitation_v2022;

            /**
             * Returns the list as stored; an empty list and null both mean there are no symptoms.
             */
            public List<MainPerformanceDTO> getMain_performance() {
                return main_performance;
            }

            public void setMain_performance(List<MainPerformanceDTO> main_performance) {
                this.main_performance = main_performance;
            }

            public List<HighRiskDiseaseDTO> getHigh_risk_disease() {
                return high_risk_disease;
            }

            public void setHigh_risk_disease(List<HighRiskDiseaseDTO> high_risk_disease) {
                this.high_risk_disease = high_risk_disease;
            }

            public List<OccurReasonDTO> getOccur_reason() {
                return occur_reason;
            }

            public void setOccur_reason(List<OccurReasonDTO> occur_reason) {
                this.occur_reason = occur_reason;
            }

            public List<DrugHealthCareDTO> getDrug_health_care() {
                return drug_health_care;
            }

            public void setDrug_health_care(List<DrugHealthCareDTO> drug_health_care) {
                this.drug_health_care = drug_health_care;
            }

            public List<MassageHealthCareDTO> getMassage_health_care() {
                return massage_health_care;
            }

            public void setMassage_health_care(List<MassageHealthCareDTO> massage_health_care) {
                this.massage_health_care = massage_health_care;
            }

            public DietRehabilitationV2022DTO getDiet_rehabilitation_v2022() {
                return diet_rehabilitation_v2022;
            }

            public void setDiet_rehabilitation_v2022(
                    DietRehabilitationV2022DTO diet_rehabilitation_v2022) {
                // Stores the reference as given, so a later change to that object shows through
                // this plan.
                this.diet_rehabilitation_v2022 = diet_rehabilitation_v2022;
            }

            /**
             * One main symptom.
             */
            public static class MainPerformanceDTO {
                private String message;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }
            }

            /**
             * High risk diseases; message is a comma separated list.
             */
            public static class HighRiskDiseaseDTO {
                /**
                 * Splitting "A,B,C" on "," gives three names. If spaces follow the commas, as in
                 * "A, B", every part after the first keeps a leading space unless trimmed.
                 */
                private String message;
                /**
                 * There is one img per entry, so a single picture goes with the whole
                 * comma-separated list rather than with each disease.
                 */
                private String img;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * Cause of the state.
             */
            public static class OccurReasonDTO {
                private String message;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }
            }

            /**
             * Medicine advice with its medicines.
             */
            public static class DrugHealthCareDTO {
                private String message;
                /**
                 * May be null or empty while message still carries advice text.
                 */
                private List<ItemsDTO> items;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public List<ItemsDTO> getItems() {
                    return items;
                }

                public void setItems(List<ItemsDTO> items) {
                    this.items = items;
                }

                /**
                 * One medicine.
                 */
                public static class ItemsDTO {
                    private String name;
                    /**
                     * Plain text with no check, so a null photo must be handled wherever it is
                     * loaded.
                     */
                    private String photo;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getPhoto() {
                        return photo;
                    }

                    public void setPhoto(String photo) {
                        this.photo = photo;
                    }
                }
            }

            /**
             * Massage advice for one acupoint.
             */
            public static class MassageHealthCareDTO {
                private String message;
                /**
                 * bottom, desc and photo are independent Strings; any of them may be null when the
                 * reply leaves it out.
                 */
                private String bottom;
                private String desc;
                private String photo;

                public String getMessage() {
                    return message;
                }

                public void setMessage(String message) {
                    this.message = message;
                }

                public String getBottom() {
                    return bottom;
                }

                public void setBottom(String bottom) {
                    this.bottom = bottom;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }
            }

            /**
             * Diet advice: habits and recipes.
             */
            public static class DietRehabilitationV2022DTO {
                /**
                 * Either list may be null on its own, so a plan can have recipes but no habits, or
                 * the reverse.
                 */
                private List<EatingHabitsDTO> eatingHabits;
                private List<DietaryRecuperateDTO> dietaryRecuperate;

                public List<EatingHabitsDTO> getEatingHabits() {
                    return eatingHabits;
                }

                public void setEatingHabits(List<EatingHabitsDTO> eatingHabits) {
                    this.eatingHabits = eatingHabits;
                }

                public List<DietaryRecuperateDTO> getDietaryRecuperate() {
                    return dietaryRecuperate;
                }

                public void setDietaryRecuperate(List<DietaryRecuperateDTO> dietaryRecuperate) {
                    this.dietaryRecuperate = dietaryRecuperate;
                }

                /**
                 * Food advice; a title of "宜食" marks foods to eat.
                 */
                public static class EatingHabitsDTO {
                    /**
                     * Under String.equals, a title that differs from that marker in any character,
                     * including an extra space, does not count as the marker.
                     */
                    private String title;
                    /**
                     * A single String; if it lists several foods, the caller must split it.
                     */
                    private String content;

                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getContent() {
                        return content;
                    }

                    public void setContent(String content) {
                        this.content = content;
                    }
                }

                /**
                 * One recipe.
                 */
                public static class DietaryRecuperateDTO {
                    private String name;
                    private String img;
                    /**
                     * herbs and food are single Strings, unlike cookMethods, which is a list.
                     */
                    private String herbs;
                    private String food;
                    /**
                     * May be null. When present, its elements keep their list order, so index 0 is
                     * the first entry.
                     */
                    private List<String> cookMethods;
                    private String efficacy;
                    /**
                     * reference is plain text beside efficacy; nothing here links the two.
                     */
                    private String reference;

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getImg() {
                        return img;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public String getHerbs() {
                        return herbs;
                    }

                    public void setHerbs(String herbs) {
                        this.herbs = herbs;
                    }

                    public String getFood() {
                        return food;
                    }

                    public void setFood(String food) {
                        this.food = food;
                    }

                    public List<String> getCookMethods() {
                        return cookMethods;
                    }

                    public void setCookMethods(List<String> cookMethods) {
                        this.cookMethods = cookMethods;
                    }

                    public String getEfficacy() {
                        return efficacy;
                    }

                    public void setEfficacy(String efficacy) {
                        this.efficacy = efficacy;
                    }

                    public String getReference() {
                        return reference;
                    }

                    public void setReference(String reference) {
                        this.reference = reference;
                    }
                }
            }
        }
    }
}
