package dradelia.application.model;

import dradelia.entity.domain.Domain;
import dradelia.entity.problemelement.ProblemElementKey;
import dradelia.entity.problemelement.entities.Alternative;
import dradelia.entity.problemelement.entities.Criterion;
import dradelia.entity.problemelement.entities.Expert;
import dradelia.entity.problemelement.entities.ProblemElement;
import dradelia.entity.valuation.Valuation;
import dradelia.model.domain.service.IDomainService;
import dradelia.model.domain.ui.service.IDomainUIService;
import dradelia.model.problemelement.service.IProblemElementService;
import dradelia.model.valuation.service.IValuationService;
import dradelia.valuation.ui.service.IValuationUIService;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.function.Predicate;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.ui.workbench.lifecycle.PostContextCreate;

/**
 * The loaded problem, and every service through which the program reads it. The workbench starts
 * it as its life cycle class: it loads the problem file named by the system property
 * dradelia.problem and puts itself into the application context under each service.
 */
public class Problem implements IApplicationService, IProblemElementService, IDomainService, IValuationService,
		IDomainUIService, IValuationUIService {

	/** The system property that names the problem file. */
	public static final String PROBLEM = "dradelia.problem";

	/** The problem type. */
	private ProblemType type;

	/** The elements, in the order in which the problem defines them. */
	private final List<ProblemElement> elements = new ArrayList<>();

	/** The domains by name. */
	private final Map<String, Domain> domains = new LinkedHashMap<>();

	/** The valuations by key. */
	private final Map<ProblemElementKey, Valuation> valuations = new HashMap<>();

	/** The valuation kinds by domain type. */
	private final Properties extensions = new Properties();

	@PostContextCreate
	public void start(IEclipseContext context) throws IOException {
		try (InputStream in = Problem.class.getResourceAsStream("/valuations.properties")) {
			extensions.load(in);
		}
		read(Files.readAllLines(Paths.get(System.getProperty(PROBLEM))));
		context.set(IApplicationService.class, this);
		context.set(IProblemElementService.class, this);
		context.set(IDomainService.class, this);
		context.set(IValuationService.class, this);
		context.set(IDomainUIService.class, this);
		context.set(IValuationUIService.class, this);
	}

	/**
	 * Reads the records of a problem file, one a line, fields separated by ";"; blank lines and
	 * lines starting with "#" are skipped. A line that cannot be read stops with its number.
	 */
	void read(List<String> lines) {
		for (int n = 0; n < lines.size(); n++) {
			String line = lines.get(n).trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String[] f = line.split(";", -1);
			try {
				switch (f[0] + "/" + f.length) {
				case "type/2":
					type = ProblemType.valueOf(f[1]);
					break;
				case "alternative/2":
				case "expert/2":
				case "criterion/2":
					element(f[0], f[1], true);
					break;
				case "domain/4":
					domains.put(f[1], new Domain(f[1], f[2], f[3]));
					break;
				case "valuation/6":
					valuations.put(new ProblemElementKey(element("expert", f[1], false), element("alternative", f[2], false),
							element("criterion", f[3], false)), new Valuation(Objects.requireNonNull(domains.get(f[4]), f[4]), f[5]));
					break;
				default:
					throw new IllegalArgumentException("unknown record or wrong number of fields");
				}
			} catch (RuntimeException e) {
				throw new IllegalArgumentException("Line " + (n + 1) + " of the problem cannot be read (" + e.getMessage() + "): " + line, e);
			}
		}
	}

	/**
	 * @return the element of the record's type with that canonical name; when defining, one not
	 *         yet there is made, with the groups of its name on first use
	 */
	private ProblemElement element(String record, String canonicalName, boolean define) {
		for (ProblemElement pe : elements)
			if (pe.getType().equalsIgnoreCase(record) && pe.getCanonicalName().equals(canonicalName))
				return pe;
		if (!define)
			throw new IllegalArgumentException(record + " " + canonicalName + " is not defined");
		int slash = canonicalName.lastIndexOf('/');
		ProblemElement parent = slash < 0 ? null : element(record, canonicalName.substring(0, slash), true);
		String name = canonicalName.substring(slash + 1);
		int order = elements.size();
		ProblemElement pe = record.equals("alternative") ? new Alternative(name, parent, order)
				: record.equals("expert") ? new Expert(name, parent, order) : new Criterion(name, parent, order);
		elements.add(pe);
		return pe;
	}

	private ProblemElement[] select(String type, Predicate<ProblemElement> filter) {
		return elements.stream().filter(pe -> pe.getType().equals(type) && filter.test(pe)).toArray(ProblemElement[]::new);
	}

	@Override
	public ProblemElement[] getAll(String type) {
		return select(type, pe -> true);
	}

	@Override
	public ProblemElement[] getMainElements(String type) {
		return select(type, pe -> pe.getParent() == null);
	}

	@Override
	public ProblemElement[] getSubElements(String type) {
		return select(type, pe -> !pe.hasChildren());
	}

	@Override
	public Domain[] getAll() {
		return domains.values().toArray(new Domain[domains.size()]);
	}

	@Override
	public Valuation getValuationFor(ProblemElementKey key) {
		return valuations.get(key);
	}

	@Override
	public String getExtensionNameFor(String domainType) {
		return extensions.getProperty(domainType);
	}

	@Override
	public ProblemType getProblemType() {
		return type;
	}
}
